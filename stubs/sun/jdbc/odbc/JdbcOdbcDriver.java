/*
 * Stand-in for the JDBC-ODBC bridge under its other name: the same driver as
 * com.ms.jdbc.odbc.JdbcOdbcDriver, which registers itself when this class is loaded.
 */
package sun.jdbc.odbc;

public class JdbcOdbcDriver extends com.ms.jdbc.odbc.JdbcOdbcDriver
{
}

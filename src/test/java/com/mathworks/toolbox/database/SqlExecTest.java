/*
 * Checks sqlExec's flow on an H2 table T holding IDs 1 to 3. A statement is created and checked,
 * then run as a select or as an update; a failure is kept as an error message and not thrown.
 * statementFor runs the first two steps and requires the statement to be valid. The tests also
 * cover row limits, timeouts, closing and the connection ping.
 */
package com.mathworks.toolbox.database;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SqlExecTest
{
   Connection connection;

   @Before
   public void openDatabase() throws Exception
   {
      connection = DriverManager.getConnection("jdbc:h2:mem:sqlexec");
      connection.createStatement().execute("CREATE TABLE T (ID INT)");
      PreparedStatement insert = connection.prepareStatement("INSERT INTO T VALUES (?)");
      for(int id = 1; id <= 3; id++)
      {
         insert.setInt(1, id);
         insert.executeUpdate();
      }
   }

   @After
   public void closeDatabase() throws Exception
   {
      connection.close();
   }

   Statement statementFor(sqlExec exec)
   {
      Vector statementInfo = exec.createTheSqlStatement();
      assertTrue(exec.validStatement(statementInfo));
      return exec.getValidStatement(statementInfo);
   }

   @Test
   public void runsStatementsUnderLimits() throws Exception
   {
      // The third constructor argument, 2, becomes the statement's maximum rows, so the select of
      // three IDs yields two.
      sqlExec select = new sqlExec("SELECT ID FROM T ORDER BY ID", connection, 2);
      Statement statement = statementFor(select);
      assertEquals(2, select.maxRowsInFetch(statement));
      assertEquals(5, select.queryTimeOut(statement, 5));
      assertEquals(5, select.queryTimeOut(statement));
      Vector selectInfo = select.executeTheSelectStatement(statement);
      assertTrue(select.validResultSet(selectInfo));
      ResultSet resultSet = select.getValidResultSet(selectInfo);
      assertTrue(resultSet.next() && resultSet.next());
      assertFalse(resultSet.next());
      assertEquals(0, select.getMoreData(statement));
      assertEquals(3, select.maxRowsInFetch(statement, 3));
      assertEquals("", select.queryErrorMessage(statement));
      // closeSqlStatement returns a status text and closes the JDBC statement.
      assertEquals("Cursor closed", select.closeSqlStatement(statement));
      assertTrue(statement.isClosed());

      sqlExec update = new sqlExec("UPDATE T SET ID = ID + 10 WHERE ID > 1", connection);
      // IDs 2 and 3 match, so the count is 2, and no creation error is kept.
      assertEquals(2, update.executeTheSqlStatement(statementFor(update)));
      assertEquals("", update.errorCreatingStatement());

      // The ping gives eight values, product name first; connectionPing turns them into quoted
      // label-colon-value items joined by commas on one line.
      Vector ping = update.pingTheConnection(connection);
      assertEquals(8, ping.size());
      assertEquals("H2", ping.elementAt(0));
      String pingText = update.connectionPing(connection);
      assertTrue(pingText.startsWith("'Database Product Name     : H2',"));
      assertTrue(pingText.endsWith("'Auto Commit Transactions  : True'"));
      assertEquals(-1, pingText.indexOf('\n'));
   }

   @Test
   public void failuresKeepTheErrorMessage()
   {
      sqlExec select = new sqlExec("SELECT * FROM NOSUCH", connection);
      Vector selectInfo = select.executeTheSelectStatement(statementFor(select));
      assertFalse(select.validResultSet(selectInfo));
      assertNull(select.getValidResultSet(selectInfo));
      assertTrue(select.statementErrorMessage().contains("NOSUCH"));

      sqlExec update = new sqlExec("UPDATE NOSUCH SET ID = 1", connection);
      Statement statement = statementFor(update);
      // The failed update returns -5555, and its kept message names the missing table.
      assertEquals(-5555, update.executeTheSqlStatement(statement));
      assertEquals(update.statementErrorMessage(), update.statementErrorMessage(statement));
      assertTrue(update.statementErrorMessage().contains("NOSUCH"));
   }

   @Test
   public void executeStatementGivesAResultSetOnlyForASelect() throws Exception
   {
      sqlExec select = new sqlExec("SELECT ID FROM T", connection);
      assertNotNull(select.executeStatement(statementFor(select)));
      sqlExec delete = new sqlExec("DELETE FROM T", connection);
      // executeStatement returns a result set for a select and null for a delete, and the delete
      // leaves no error message.
      assertNull(delete.executeStatement(statementFor(delete)));
      assertEquals("", delete.statementErrorMessage());
   }

   @Test
   public void closedOrNullConnectionCannotBePinged() throws Exception
   {
      // A sqlExec made without SQL still needs the connection: once it is closed, creating the
      // statement fails with text starting Error :.
      sqlExec exec = new sqlExec(connection);
      connection.close();
      assertFalse(exec.validStatement(exec.createTheSqlStatement()));
      assertTrue(exec.errorCreatingStatement().startsWith("Error : "));
      // A null connection gives the fixed quoted text rather than throwing.
      assertEquals("'Cannot Ping the Database Connection'", exec.connectionPing(null));
   }
}

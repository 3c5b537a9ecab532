/*
 * Opens or receives a JDBC connection and reads catalog and table listings from its metadata,
 * returning them as quoted strings. getConnectInfo has to run first: it stores the metadata in
 * dbinfo, which databaseTableTypes and databaseTableNames read, and without it those methods
 * dereference a null field. closeTheConnection closes the connection stored by getTheURLs, not one
 * passed to getConnectInfo.
 */
package com.mathworks.toolbox.database;

import com.mathworks.jmi.AutoConvertStringToMatlabChar;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

public class databaseInformation implements AutoConvertStringToMatlabChar{
   boolean hasNext;
   ResultSet tableInfo;
   ResultSet dbcatalog;
   DatabaseMetaData dbinfo;
   Connection connection;
   String catalogName;
   String tableName;
   String tableType;
   String tableDelim = "','";
   
   public databaseInformation()
   { }
   
   
   
   /**
    * False when the driver cannot give the metadata; dbinfo is then null.
    */
   public boolean getConnectInfo(Connection connection)
   {
      try {
         dbinfo = connection.getMetaData();
         return true;
      } catch (SQLException e) {
         return false;
      }
   }
   
   /**
    * Loads the bridge class and, if that works, opens a connection without credentials and keeps
    * it in the connection field. Any failure, including a missing class, returns false and leaves
    * the field unchanged.
    */
   public boolean getTheURLs(String url)
   {
      try
      {
         Class.forName("com.ms.jdbc.odbc.JdbcOdbcDriver");
         connection = DriverManager.getConnection(url);
         return true;
      } catch (Exception e) {
         return false;
      }
   }
   
   public DatabaseMetaData dbMetaData()
   {
      return dbinfo;
   }
   
   /**
    * Returns only the first catalog, or null if there are none or the driver fails.
    */
   public String databaseCatalogName(DatabaseMetaData dbinfo)
   {
      // The dbinfo parameter is queried here, not the field of the same name.
      try {
         dbcatalog = dbinfo.getCatalogs();
         hasNext = dbcatalog.next();
         catalogName = hasNext ? dbcatalog.getString(1) : null;
         dbcatalog.close();
      } catch (SQLException e) {
         catalogName = null;
      }
      return catalogName;
   }
   
   /**
    * The output starts with a delimiter and gets one closing quote, so two types give ','T1','T2'
    * and no rows give '. A driver error gives null.
    */
   public String databaseTableTypes(String catalog)
   {
      try {
         tableType = "";
         tableInfo = dbinfo.getTables(catalog,null,null,null);
         hasNext = tableInfo.next();
         while(hasNext==true)
         {
            tableType = tableType + tableDelim + tableInfo.getString(4);
            hasNext = tableInfo.next();
         }
         tableInfo.close();
      } catch (SQLException e) {
         return null;
      }
      tableType = tableType + "'";
      return tableType;
   }
   
   /**
    * Uses the same format as databaseTableTypes but reads column 3, the table name, so tables A
    * and B give ','A','B'.
    */
   public String databaseTableNames(String catalog)
   {
      try {
         tableName = "";
         tableInfo = dbinfo.getTables(catalog,null,null,null);
         hasNext = tableInfo.next();
         while(hasNext==true)
         {
            tableName = tableName + tableDelim + tableInfo.getString(3);
            hasNext = tableInfo.next();
         }
         tableInfo.close();
      } catch (SQLException e) {
         return null;
      }
      tableName = tableName + "'";
      return tableName;
   }
   
   public void closeTheConnection()
   {
      try {
         connection.close();
      } catch (SQLException e) { }
   }
}

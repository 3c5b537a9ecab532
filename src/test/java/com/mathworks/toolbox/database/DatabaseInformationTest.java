/*
 * Checks databaseInformation's connection and catalog helpers. A jdbc:odbc URL reaches an H2
 * in-memory database through the bridge driver, which opens the URL held in the system property
 * odbc.NAME. DB_CLOSE_DELAY=-1 keeps that database alive while connections come and go.
 */
package com.mathworks.toolbox.database;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import org.junit.Test;

public class DatabaseInformationTest
{
   @Test
   public void connectsThroughTheBridgeAndDescribesTheTables() throws Exception
   {
      System.setProperty("odbc.infodemo", "jdbc:h2:mem:infodemo;DB_CLOSE_DELAY=-1");
      databaseInformation info = new databaseInformation();
      assertTrue(info.getTheURLs("jdbc:odbc:infodemo"));
      info.connection.createStatement().execute("CREATE TABLE T1 (A INT)");
      info.getConnectInfo(info.connection);
      String catalog = info.databaseCatalogName(info.dbMetaData());
      assertEquals("INFODEMO", catalog);
      // Names and types come back as one string whose values are separated by quote, comma, quote;
      // the type list begins with that separator.
      assertTrue(info.databaseTableNames(catalog).contains("','T1','"));
      assertTrue(info.databaseTableTypes(catalog).startsWith("','BASE TABLE','"));
      info.closeTheConnection();
      assertTrue(info.connection.isClosed());
   }

   @Test
   public void missingDataSourceDoesNotConnect()
   {
      assertFalse(new databaseInformation().getTheURLs("jdbc:odbc:nosuchname"));
   }

   @Test
   public void noCatalogGivesNullNotTheLastName() throws Exception
   {
      Connection connection = DriverManager.getConnection("jdbc:h2:mem:nocatalog");
      databaseInformation info = new databaseInformation();
      assertEquals("NOCATALOG", info.databaseCatalogName(connection.getMetaData()));
      // A proxy whose every method returns an empty result set acts as a database with no
      // catalogs, and the helper must then give null.
      DatabaseMetaData noCatalogs = (DatabaseMetaData) Proxy.newProxyInstance(getClass().getClassLoader(),
         new Class[] {DatabaseMetaData.class},
         (proxy, method, args) -> connection.createStatement().executeQuery("SELECT 1 WHERE 1 = 0"));
      assertNull(info.databaseCatalogName(noCatalogs));
      connection.close();
   }
}

/*
 * Checks that databaseDMD's wrappers give what an H2 in-memory database's DatabaseMetaData
 * reports, and what they give once the connection is gone. Each test gets a fresh database named
 * dmd with two tables: T1 with a named primary key, and T2. List calls are expected as text in
 * which each value is quoted and followed by a comma, and each row ends in a newline. Table and
 * column calls are expected as flat Vectors.
 */
package com.mathworks.toolbox.database;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.util.Vector;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DatabaseDMDTest
{
   Connection connection;
   DatabaseMetaData dmd;
   databaseDMD dmdCalls = new databaseDMD();

   @Before
   public void openDatabase() throws Exception
   {
      connection = DriverManager.getConnection("jdbc:h2:mem:dmd");
      connection.createStatement().execute("CREATE TABLE T1 (ID INT CONSTRAINT PK_T1 PRIMARY KEY, NAME VARCHAR(10))");
      connection.createStatement().execute("CREATE TABLE T2 (ID INT)");
      dmd = connection.getMetaData();
   }

   @After
   public void closeDatabase() throws Exception
   {
      connection.close();
   }

   @Test
   public void answersFromTheMetaData() throws Exception
   {
      assertEquals("H2", dmdCalls.dmdDatabaseProductName(dmd));
      assertEquals(dmd.getURL(), dmdCalls.dmdURL(dmd));
      assertEquals(dmd.getMaxConnections(), dmdCalls.dmdMaxConnections(dmd));
      assertEquals(dmd.usesLocalFiles(), dmdCalls.dmdUsesLocalFiles(dmd));
      assertEquals(dmd.getNumericFunctions(), dmdCalls.dmdNumericFunctions(dmd));
      assertEquals("'DMD',\n", dmdCalls.dmdCatalogs(dmd));
      assertTrue(dmdCalls.dmdSchemas(dmd).contains("'PUBLIC',"));
      assertTrue(dmdCalls.dmdTypeInfo(dmd).contains("'INTEGER',\n"));
      Vector columns = dmdCalls.dmdColumns(dmd, "DMD", "PUBLIC");
      // dmdColumns gives 14 values per column; T1 and T2 have three columns in all, so 42 values,
      // and element 17, the fourth value of the second column, is its name.
      assertEquals(3 * 14, columns.size());
      assertEquals("NAME", columns.elementAt(14 + 3));
   }

   @Test
   public void listCallGivesOneQuotedLineARow()
   {
      assertEquals("'DMD','PUBLIC','T1','ID','1','PK_T1',\n", dmdCalls.dmdPrimaryKeys(dmd, null, "PUBLIC", "T1"));
   }

   @Test
   public void tablesFollowTheNamePattern()
   {
      Vector table = dmdCalls.dmdTables(dmd, null, "T2");
      // One matching table gives five values, with the table name third.
      assertEquals(5, table.size());
      assertEquals("T2", table.elementAt(2));
      // With no name pattern, more than the two user tables' values come back.
      assertTrue(dmdCalls.dmdTables(dmd, null).size() > 10);
   }

   @Test
   public void closedConnectionGivesTheFailureValues() throws Exception
   {
      assertTrue(dmdCalls.dmdStoresUpperCaseIdentifiers(dmd));
      // Once the connection is closed, each wrapper is expected to return its failure value
      // (false, -1, null, an empty string or an empty Vector) rather than throw.
      connection.close();
      assertFalse(dmdCalls.dmdStoresUpperCaseIdentifiers(dmd));
      assertEquals(-1, dmdCalls.dmdMaxConnections(null));
      assertNull(dmdCalls.dmdURL(dmd));
      assertEquals("", dmdCalls.dmdCatalogs(dmd));
      assertEquals("", dmdCalls.dmdSchemas(dmd));
      assertEquals(new Vector(), dmdCalls.dmdTables(dmd, null));
   }
}

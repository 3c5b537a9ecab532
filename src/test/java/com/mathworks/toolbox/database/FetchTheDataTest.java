/*
 * Checks how fetchTheData reads a select's results: column metadata, row data with null markers,
 * row-limited batches, and the conversion of a flat data Vector to number arrays. Each test builds
 * a fresh H2 table T with one column of each common type. Row 1 has every column set, and row 2
 * has only its ID.
 */
package com.mathworks.toolbox.database;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;
import java.util.Vector;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class FetchTheDataTest
{
   Connection connection;

   @Before
   public void openDatabase() throws Exception
   {
      connection = DriverManager.getConnection("jdbc:h2:mem:fetch");
      connection.createStatement().execute("CREATE TABLE T (ID INT, NAME VARCHAR(10), PRICE DECIMAL(6,2), "
         + "AMOUNT DOUBLE, BIG BIGINT, SOLD DATE, STAMP TIMESTAMP, OK BOOLEAN)");
      PreparedStatement insert = connection.prepareStatement("INSERT INTO T VALUES (?,?,?,?,?,?,?,?)");
      insert.setInt(1, 1);
      insert.setString(2, "apple");
      insert.setDouble(3, 1.25);
      insert.setDouble(4, 2.5);
      insert.setLong(5, 7L);
      insert.setDate(6, Date.valueOf("2020-01-02"));
      insert.setTimestamp(7, Timestamp.valueOf("2020-01-02 03:04:05"));
      insert.setBoolean(8, true);
      insert.executeUpdate();
      insert.setInt(1, 2);
      for(int column = 2; column <= 8; column++)
      {
         insert.setNull(column, Types.NULL);
      }
      insert.executeUpdate();
      // Prepared-statement parameters persist after executeUpdate, so rows 3 to 5 keep row 2's
      // nulls and differ only in ID.
      for(int id = 3; id <= 5; id++)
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

   /**
    * Runs sql through sqlExec and wraps the result set. A rowLimit of 0 gave every row in these
    * tests; 2 gives two rows per call.
    */
   fetchTheData select(String sql, int rowLimit) throws Exception
   {
      sqlExec exec = new sqlExec(sql, connection);
      Vector statementInfo = exec.createTheSqlStatement();
      ResultSet resultSet = exec.getValidResultSet(exec.executeTheSelectStatement(exec.getValidStatement(statementInfo)));
      return new fetchTheData(connection, resultSet, sql, rowLimit);
   }

   @Test
   public void fetchesRowsIntoOneVectorAndArrays() throws Exception
   {
      fetchTheData fetch = select("SELECT ID, NAME, AMOUNT FROM T WHERE ID = 1", 0);
      Vector metaDataInfo = fetch.getTheMetaData();
      assertTrue(fetch.validResultSet(metaDataInfo));
      ResultSetMetaData metaData = fetch.getValidResultSet(metaDataInfo);
      assertEquals(3, fetch.maximumColumns(metaData));
      assertEquals("'ID','NAME','AMOUNT'", fetch.columNames(metaData));
      assertEquals("NAME", fetch.columnName(2, metaData));
      assertEquals(Types.VARCHAR, fetch.columnType(2, metaData));
      assertEquals("CHARACTER VARYING", fetch.columnTypeName(2, metaData));
      assertEquals(10, fetch.columnWidth(2, metaData));
      assertEquals(10, fetch.precision(2, metaData));
      assertEquals(0, fetch.scale(2, metaData));
      assertEquals("T", fetch.tableName(2, metaData));
      assertEquals(ResultSetMetaData.columnNullable, fetch.nullable(2, metaData));
      assertFalse(fetch.readOnly(2, metaData));
      assertTrue(fetch.writeAble(2, metaData));
      assertFalse(fetch.currency(2, metaData));

      // Values keep their Java types and lie row by row in one flat Vector.
      Vector data = fetch.dataFetch(metaData, "null", "NaN");
      assertEquals(Arrays.asList(1, "apple", 2.5), data);
      assertEquals(1, fetch.rowsFetched());
      // A 1-by-3 array; the String apple is no number, so it becomes NaN.
      assertArrayEquals(new double[] {1, Double.NaN, 2.5}, fetch.VectorToDouble(data, 1, 3)[0], 0);
   }

   @Test
   public void eachColumnTypeIsReadAndNullsGetTheMarkers() throws Exception
   {
      fetchTheData fetch = select("SELECT * FROM T WHERE ID <= 2 ORDER BY ID", 0);
      Vector data = fetch.dataFetch(fetch.getValidResultSet(fetch.getTheMetaData()), "nul", "nan");
      // Row 1 shows the mapping: DECIMAL as Double, BIGINT as Long, DATE and TIMESTAMP as strings,
      // BOOLEAN as Boolean. In row 2, nul replaces the null string, date and boolean columns, and
      // nan replaces the null numeric ones.
      assertEquals(Arrays.asList(1, "apple", 1.25, 2.5, 7L, "2020-01-02", "2020-01-02 03:04:05.0", true,
                                 2, "nul", "nan", "nan", "nan", "nul", "nul", "nul"), data);
   }

   @Test
   public void rowLimitReadsSuccessiveBatches() throws Exception
   {
      // Each call continues where the last stopped, so five rows come as 2, 2 and 1, and
      // rowsFetched counts only the latest batch.
      fetchTheData fetch = select("SELECT ID FROM T ORDER BY ID", 2);
      ResultSetMetaData metaData = fetch.getValidResultSet(fetch.getTheMetaData());
      assertEquals(Arrays.asList(1, 2), fetch.dataFetch(metaData, "null", "NaN"));
      assertEquals(Arrays.asList(3, 4), fetch.dataFetch(metaData, "null", "NaN"));
      assertEquals(Arrays.asList(5), fetch.dataFetch(metaData, "null", "NaN"));
      assertEquals(1, fetch.rowsFetched());
      // Used-up rows give an empty Vector, but a closed connection gives null, which FetchExample
      // reports as a read failure.
      assertEquals(0, fetch.dataFetch(metaData, "null", "NaN").size());
      connection.close();
      assertNull("a dropped connection is not the end of the rows", fetch.dataFetch(metaData, "null", "NaN"));
   }

   @Test
   public void conversionsMarkNonNumbersAndShortVectors() throws Exception
   {
      fetchTheData fetch = new fetchTheData(connection, null, "");
      Vector data = new Vector(Arrays.asList(1, "NaN", 2.5, 3L));
      // Two rows of two columns fill row by row, [1, NaN] then [2.5, 3]; the String NaN and the
      // Long 3 both convert.
      double[][] twoByTwo = fetch.VectorToDouble(data, 2, 2);
      assertArrayEquals(new double[] {1, Double.NaN}, twoByTwo[0], 0);
      assertArrayEquals(new double[] {2.5, 3}, twoByTwo[1], 0);
      assertEquals(Double.NaN, fetch.VectorToNumber(data, 2, 2, 1)[0][0], 0);
      try
      {
         // Three rows need six values but four exist, so this throws; the WithException versions
         // fill the missing row with NaN.
         fetch.VectorToDouble(data, 3, 2);
         fail("a short Vector throws");
      }
      catch(ArrayIndexOutOfBoundsException expected)
      {
      }
      assertArrayEquals(new double[] {Double.NaN, Double.NaN}, fetch.VectorToDoubleWithException(data, 3, 2)[2], 0);
      assertEquals(Double.NaN, fetch.VectorToNumberWithException(data, 3, 2, 0)[2][0], 0);
      // Column 0 of three rows is 1, 2.5 and then a missing value, given as the marker.
      assertEquals(Arrays.asList(1, 2.5, "nul"), fetch.VectortoStringVector(data, 3, 2, 0, "nul"));

      // parseData turns Strings and numbers alike into one double array.
      double[] parsed = (double[]) fetch.parseData(new Vector(Arrays.asList("1.5", "NaN", 2))).elementAt(0);
      assertArrayEquals(new double[] {1.5, Double.NaN, 2}, parsed, 0);
   }
}

/*
 * Reads a JDBC result set into one flat Vector of Java objects and turns that vector into numeric
 * arrays or per-column vectors. getTheMetaData packs the result set's metadata into a two-element
 * vector that validResultSet and getValidResultSet unpack; dataFetch needs that metadata, and the
 * conversion methods need the row and column counts of the fetched vector. Most metadata helpers
 * wrap one ResultSetMetaData call and turn an SQLException into a sentinel return. The fields
 * columnCount and rowCount are shared: dataFetch, maximumColumns and maximumRowsReturned overwrite
 * them, and rowsFetched reports whichever rowCount was stored last.
 */
package com.mathworks.toolbox.database;

import com.mathworks.jmi.AutoConvertStringToMatlabChar;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Vector;

public class fetchTheData extends databaseConnect implements AutoConvertStringToMatlabChar
{
   /**
    @see description each result set ouputed from jdbc driver represents a table.
   */
   ResultSet dataResultSet;
   /**
    * In this class it is used only to read the URL shown in the debug window at the end of
    * dataFetch.
    */
   Connection dBaseConnection;

   int intDataReturned;
   float floatDataReturned;
   boolean dbWindow = false;
   String queryString = "";
   /**
    * Column cursor for dataFetch, reset to 1 at the start of each row because JDBC numbers columns
    * from 1.
    */
   int dataField = 1;
   /**
    * rowsFetched returns rowCount as last written, so calling maximumRowsReturned after a fetch
    * replaces the fetched row count with the statement's row limit.
    */
   int columnCount, rowCount;
   /* rowlimit.  Maximum number of rows read per call to dataFetch.  Zero means no limit.
    */
   int rowLimit = 0;

   /**
    * The four constructors differ only in which of rowLimit and the debug window flag they set;
    * any left out keep 0 and false, meaning no row limit and no window.
    */
   public fetchTheData(Connection dBaseConnect, ResultSet dataResultset, String qString)
   {
      dataResultSet = dataResultset;

      dBaseConnection = dBaseConnect;
      dbWindow = false;
      queryString = qString;
   }

   public fetchTheData(Connection dBaseConnect, ResultSet dataResultset, String qString, boolean windowflag)
   {
      dataResultSet = dataResultset;

      dBaseConnection = dBaseConnect;
      dbWindow = windowflag;
      queryString = qString;

   }

   public fetchTheData(Connection dBaseConnect, ResultSet dataResultset, String qString, int rowlimit)
   {
      dataResultSet = dataResultset;

      dBaseConnection = dBaseConnect;
      dbWindow = false;
      rowLimit = rowlimit;
      queryString = qString;
   }

   public fetchTheData(Connection dBaseConnect, ResultSet dataResultset, String qString, int rowlimit, boolean windowflag)
   {
      dataResultSet = dataResultset;

      dBaseConnection = dBaseConnect;
      rowLimit = rowlimit;
      dbWindow = windowflag;
      queryString = qString;
   }
/**
 * @see description returns a success flag followed by the meta data, or null if it could not be read.
 */
   public Vector getTheMetaData()
   {
      // Element 0 is the success flag and element 1 the metadata or null; validResultSet and
      // getValidResultSet read these positions, so the order of the two addElement calls must stay
      // as it is.
      Vector metaDataInfo = new Vector();
      ResultSetMetaData rSetMetaData = null;
      try
      {
         rSetMetaData = this.dataResultSet.getMetaData();
         metaDataInfo.addElement(new Boolean(true));
         metaDataInfo.addElement(rSetMetaData);
      }
      catch (java.sql.SQLException error)
      {
         rSetMetaData = null;
         metaDataInfo.addElement(new Boolean(false));
         metaDataInfo.addElement(rSetMetaData);
      }
      return metaDataInfo;
   }
/**
 * @see description returns the success flag stored by getTheMetaData.
 */
   public boolean validResultSet(Vector metaDataSet)
   {
      boolean valid;
      valid = ((Boolean) metaDataSet.elementAt(0)).booleanValue();
      return valid;
   }

   /**
    * Casts element 1 without looking at the flag, so it returns null when getTheMetaData failed;
    * check validResultSet first.
    */
   public ResultSetMetaData getValidResultSet(Vector metaDataSet)
   {
      return (ResultSetMetaData) metaDataSet.elementAt(1);
   }

   /**
    * Gives the driver's display size for a 1-based column, or -1 when the driver throws.
    */
   public int columnWidth(int columnField, ResultSetMetaData metaDataSet)
   {
      try
      {
         return metaDataSet.getColumnDisplaySize(columnField);
      }
      catch (SQLException error)
      {
         return -1;
      }
   }

   public int maximumColumns(ResultSetMetaData metaDataSet)
   {
      try
      {
         // Also stores the count in columnCount, the same field dataFetch sets.
         columnCount = metaDataSet.getColumnCount();
      }
      catch (SQLException error)
      {
         return -1;
      }
      return columnCount;
   }

   public int rowsFetched()
   {
      return rowCount;
   }

   public int maximumRowsReturned(Statement statement)
   {
      try
      {
         // JDBC getMaxRows gives 0 when the statement has no limit; on an SQLException rowCount is
         // left unchanged and -1 is returned.
         rowCount = statement.getMaxRows();
      }
      catch (java.sql.SQLException error)
      {
         return -1;
      }
      return rowCount;
   }
/**
 * @see description returns the column type.
 */
   public int columnType(int columnField, ResultSetMetaData metaDataSet)
   {
      try
      {
         return metaDataSet.getColumnType(columnField);
      }
      catch (SQLException error)
      {
         // -1000 is returned when the driver throws; dataFetch then matches no named case and
         // reads the column through its default branch with getObject.
         return -1000;
      }
   }
/**
 * @see description returns the column name.
 */
   public String columnName(int columnField, ResultSetMetaData metaDataSet)
   {
      try
      {
         return metaDataSet.getColumnName(columnField);
      }
      catch (SQLException error)
      {
         return null;
      }
   }
   public String columNames(ResultSetMetaData metaDataSet)
   {
      String columnNames = "";
      int columns,
            columnField = 1;
      try
      {
         columns = metaDataSet.getColumnCount();
      }
      catch (SQLException error)
      {
         return null;
      }
      // Builds a comma-separated list of quoted names, for example 'ID','NAME' for two columns, by
      // adding a comma after each name and cutting the last one off at the end; a name that
      // columnName returns as null is concatenated as the text null.
      while (columnField <= columns)
      {
         columnNames += "'" + this.columnName(columnField, metaDataSet) + "',";
         columnField++;
      }
      return columnNames.substring(0, columnNames.length() - 1);
   }

   public String tableName(int columnField, ResultSetMetaData metaDataSet)
   {
      try
      {
         return metaDataSet.getTableName(columnField);
      }
      catch (SQLException error)
      {
         return null;
      }
   }
   public String columnTypeName(int columnField, ResultSetMetaData metaDataSet)
   {
      try
      {
         return metaDataSet.getColumnTypeName(columnField);
      }
      catch (SQLException error)
      {
         return null;
      }
   }
   public int precision(int columnField, ResultSetMetaData metaDataSet)
   {
      try
      {
         return metaDataSet.getPrecision(columnField);
      }
      catch (SQLException error)
      {
         return -1;
      }
   }

   public int scale(int columnField, ResultSetMetaData metaDataSet)
   {
      try
      {
         return metaDataSet.getScale(columnField);
      }
      catch (SQLException error)
      {
         return -1;
      }
   }
   public boolean writeAble(int columnField, ResultSetMetaData metaDataSet)
   {
      try
      {
         return metaDataSet.isWritable(columnField);
      }
      catch (SQLException error)
      {
         return false;
      }
   }
   public boolean readOnly(int columnField, ResultSetMetaData metaDataSet)
   {
      try
      {
         return metaDataSet.isReadOnly(columnField);
      }
      catch (SQLException error)
      {
         return false;
      }
   }

   public int nullable(int columnField, ResultSetMetaData metaDataSet)
   {
      try
      {
         // Returns the JDBC codes columnNoNulls, columnNullable or columnNullableUnknown, or -1
         // when the driver throws.
         return metaDataSet.isNullable(columnField);
      }
      catch (SQLException error)
      {
         return -1;
      }
   }

   public boolean currency(int columnField, ResultSetMetaData metaDataSet)
   {
      try
      {
         return metaDataSet.isCurrency(columnField);
      }
      catch (SQLException error)
      {
         return false;
      }
   }

   /**
    * Returns the values row by row in one Vector with columnCount entries per row, so column c of
    * row r (both from 0) sits at index r*columnCount+c; with 3 columns, row 1 column 2 is at index
    * 5. SQL NULL becomes nullNumber for bit and numeric columns and nullValue for all other
    * columns, so a numeric column can hold a mix of Number objects and the nullNumber string.
    */
   public Vector dataFetch(ResultSetMetaData metaDataSet, String nullValue, String nullNumber)
   {
      String tempstring = "";
      Vector dataReturned = new Vector();
      rowCount = 0;
         try
         {
            columnCount = metaDataSet.getColumnCount();
            // Sized columnCount+1 so the 1-based JDBC column number indexes it directly, leaving
            // slot 0 unused; the types are read once here rather than once per row.
            int[] types = new int[columnCount+1];
            for(int i = 1; i <= columnCount; i++)
            {
               types[i] = columnType(i,metaDataSet);
            }
            while(dataResultSet.next())//this step will scroll through the result set.
            {
              double doubleValue = 0;
              long longValue = 0;
              int intValue = 0;
              boolean booleanValue = true;
              tempstring ="";
              dataField = 1;
               while((dataField <= columnCount) )
               {
                  switch(types[dataField])//switch off of types field.
                  {
                     case -10:
                     case Types.NVARCHAR:
                     case Types.ROWID:
                     case Types.LONGVARCHAR:
                     case 1003://fetches a java.lang.String type
                     {
                        tempstring = dataResultSet.getString(dataField);
                        // wasNull refers to the column read just before it, so it must come right
                        // after the getter; for getInt, getLong, getDouble and getBoolean it is
                        // the only way to tell NULL from 0 or false.
                        if(dataResultSet.wasNull())
                        {
                           dataReturned.addElement(nullValue);
                        }
                        else
                        {
                           dataReturned.addElement(tempstring);
                        }
                        break;
                     }
                     case Types.BIT://fetches a java.lang.Boolean type
                     {
                        booleanValue = dataResultSet.getBoolean(dataField);
                        Boolean booleandata = new Boolean(booleanValue);
                        if(dataResultSet.wasNull())
                        {
                           dataReturned.addElement(nullNumber);
                        }
                        else
                        {
                           dataReturned.addElement(booleandata);
                        }
                        break;
                     }
                     case Types.INTEGER://fetches a java.lang.Integer type
                     case Types.SMALLINT:
                     case Types.TINYINT:
                     {
                        intValue = dataResultSet.getInt(dataField);
                        Integer integerdata = new Integer(intValue);
                        if(dataResultSet.wasNull())
                        {
                           dataReturned.addElement(nullNumber);
                        }
                        else
                        {
                           dataReturned.addElement(integerdata);
                        }
                        break;
                     }
                     case Types.BIGINT://fetches a java.lang.Long Type
                     {
                        longValue = dataResultSet.getLong(dataField);
                        Long bigIntegerData = new Long(longValue);
                        if(dataResultSet.wasNull())
                        {
                           dataReturned.addElement(nullNumber);
                        }
                        else
                        {
                           dataReturned.addElement(bigIntegerData);
                        }
                        break;
                     }
                     case Types.LONGVARBINARY:
                     case Types.VARBINARY:
                     case Types.BINARY:
                     case Types.OTHER:
                     case Types.ARRAY:
                     {
                        Object object = dataResultSet.getObject(dataField);
                        if(dataResultSet.wasNull())
                        {
                           dataReturned.addElement(nullValue);
                        }
                        else
                        {
                           dataReturned.addElement(object);
                        }
                        break;
                     }
                     case Types.NUMERIC://fetches a java.lang.Double type
                     case Types.DECIMAL:
                     case Types.DOUBLE:
                     {
                        doubleValue = dataResultSet.getDouble(dataField);
                        Double doubledata = new Double(doubleValue);
                        if(dataResultSet.wasNull())
                        {
                           dataReturned.addElement(nullNumber);
                        }
                        else
                        {
                           dataReturned.addElement(doubledata);
                        }
                        break;
                     }
                     case Types.FLOAT:
                     case Types.REAL://fetches a java.lang.Double Type
                     {
                        doubleValue = dataResultSet.getDouble(dataField);

                        if(dataResultSet.wasNull())
                        {
                           dataReturned.addElement(nullNumber);
                        }
                        else
                        {
                           dataReturned.addElement(new Double(doubleValue));
                        }
                        break;
                     }
                     case Types.DATE:
                     {
                        // Date, time and timestamp columns test the returned object for null
                        // instead of calling wasNull, and store its toString text, so the Vector
                        // holds strings for these columns, not date objects.
                        Object dateObject = dataResultSet.getObject(dataField);
                        if(dateObject != null)
                        {
                           dataReturned.addElement(dateObject.toString());
                        }
                        else
                        {
                           dataReturned.addElement(nullValue);
                        }
                        break;
                     }
                     case Types.TIME:
                     {
                        Object dateObject = dataResultSet.getObject(dataField);
                        if(dateObject != null)
                        {
                           dataReturned.addElement(dateObject.toString());
                        }
                        else
                        {
                           dataReturned.addElement(nullValue);
                        }
                        break;
                     }
                     case Types.TIMESTAMP:
                     {
                        Object timestampObject = dataResultSet.getObject(dataField);
                        if(timestampObject != null)
                        {
                           dataReturned.addElement(timestampObject.toString());
                        }
                        else
                        {
                           dataReturned.addElement(nullValue);
                        }
                        break;
                     }
                     default://any other type is fetched as an object
                     {
                        Object object = dataResultSet.getObject(dataField);
                        if(dataResultSet.wasNull())
                        {
                           dataReturned.addElement(nullValue);
                        }
                        else
                        {
                           dataReturned.addElement(object);
                        }
                        break;
                     }
                  }
               dataField++;
               }
               rowCount++;
              // A rowLimit of 0 reads to the end of the result set; otherwise the loop stops when
              // rowCount reaches rowLimit, leaving later rows unread in dataResultSet. A negative
              // limit never equals the count, which is at least 1 here, so it also reads every
              // row.
              if((this.rowLimit == 0)||(rowCount != this.rowLimit))
                continue;
              else
                break;
            }
            // This runs inside the try, so an SQLException from getMetaData or getURL also makes
            // the method return null after all rows were read.
            if(dbWindow)
            {
               debugWindow window = new debugWindow("Debug Window", dBaseConnection.getMetaData().getURL(),
                                                    queryString, dataReturned.toString());
               window.init();
            }
         }
         catch(SQLException error)
         {
            // A driver error while reading gives null, not the rows read so far, whose last row
            // may be partial.
            return null;
         }
      return dataReturned;
   }

   public Vector parseData(Vector dataReturned)
   {
      // Parses each element's text with Double.parseDouble into one array and returns a Vector
      // whose only element is that array. The text NaN parses to NaN, but other non-numeric text
      // such as a date string throws NumberFormatException, which is not caught here.
      int records = dataReturned.size();
      double[] doubleData = new double[records];
      Vector passedData = new Vector();
      for(int i = 1;i <= records; i++)
      {
         doubleData[i-1] = Double.parseDouble(dataReturned.elementAt(i-1).toString());
      }
      passedData.addElement(doubleData);
      return passedData;
   }

   /**
    * Expects the row-major layout of dataFetch: element (i, j) is read from index j+columns*i, so
    * with 3 columns, row 1 column 2 comes from index 5. Any element that is not a Number, such as
    * the nullNumber or nullValue string, becomes NaN; a vector shorter than rows*columns makes
    * elementAt throw.
    */
   public double[][] VectorToDouble(Vector vector,int rows, int columns)
   {
      Object object = null;
      double doubleData[][] = new double[rows][columns];
      for(int i = 0; i < rows; i++)
      {
         for(int j = 0; j < columns; j++)
         {
            object = vector.elementAt(j+columns*i);
            if(object instanceof Number)
            {
               doubleData[i][j] = ((Number) object).doubleValue();
            }
            else
            {
               doubleData[i][j] = Double.NaN;
            }
         }
      }
      return doubleData;
   }

   public double[][] VectorToDoubleWithException(Vector vector,int rows, int columns)
   {
      Object object = null;
      double doubleData[][] = new double[rows][columns];
      for(int i = 0; i < rows; i++)
      {
         for(int j = 0; j < columns; j++)
         {
            // Catching here turns both a failed cast and an index past the end of the vector into
            // NaN, so unlike VectorToDouble a short vector yields trailing NaN entries.
            try
            {
               object = vector.elementAt(j+columns*i);
               doubleData[i][j] = ((Number) object).doubleValue();
            }
            catch(Exception error)
            {
               doubleData[i][j] = Double.NaN;
            }
         }
      }
      return doubleData;
   }



   public double[][] VectorToNumber(Vector vector,int rows, int columns, int fieldnumber)
   {
      Object object = null;
      double doubleData[][] = new double[rows][1];
      int record= 0;
      // fieldnumber is a 0-based column offset and the index steps by columns, so with rows 3,
      // columns 4 and fieldnumber 2 it reads indexes 2, 6 and 10 into a rows-by-1 array.
      for(int i = fieldnumber; i < (rows*columns); i = i+columns)
      {
         object = vector.elementAt(i);
         if(object instanceof Number)
         {
            doubleData[record][0] = ((Number) object).doubleValue();
         }
         else
         {
            doubleData[record][0] = Double.NaN;
         }
         record++;
      }
      return doubleData;
   }

   public double[][] VectorToNumberWithException(Vector vector,int rows, int columns,int fieldnumber)
   {
      Object object = null;
      double doubleData[][] = new double[rows][1];
      int record= 0;
      for(int i = fieldnumber; i < (rows*columns); i = i+columns)
      {
         // Same stride as VectorToNumber, but a failed cast or an index beyond the vector gives
         // NaN instead of throwing.
         try
         {
            object = vector.elementAt(i);
            doubleData[record][0] = ((Number) object).doubleValue();
         }
         catch(Exception error)
         {
            doubleData[record][0] = Double.NaN;
         }
         record++;
      }
      return doubleData;
   }
   /**
    * @see description Keeps the actual objects of one field instead of converting them with toString.
    */
   public Vector VectortoStringVector(Vector vector,int rows, int columns,int fieldnumber, String nullValue)
   {
      Vector fieldData = new Vector();
      // Walks one column with the same stride as VectorToNumber; an index beyond the vector adds
      // nullValue, so each visited index adds exactly one entry.
      for(int i = fieldnumber; i < (rows*columns); i = i+columns)
      {
         try
         {
            fieldData.addElement(vector.elementAt(i));
         }
         catch(Exception error)
         {
            fieldData.addElement(nullValue);
         }
      }
      return fieldData;
   }
}

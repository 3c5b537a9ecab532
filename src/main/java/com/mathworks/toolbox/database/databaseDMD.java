/*
 * Wraps java.sql.DatabaseMetaData calls so that each returns a plain value instead of throwing. A
 * failed boolean query gives false, a failed int query gives -1, a failed single-string query
 * gives null, and a failed row listing gives an empty string or an empty Vector. Row-returning
 * queries hand their ResultSet to dmdParseResultSet, which turns rows into lines of quoted values,
 * or to dmdParseResultSetIntoVector, which flattens them into one Vector; the calling method then
 * closes the set. Every method takes the DatabaseMetaData as an argument, so no call order is
 * required, but scalar results are staged in instance fields that each call overwrites.
 */
package com.mathworks.toolbox.database;

import com.mathworks.jmi.AutoConvertStringToMatlabChar;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.util.Vector;

public class databaseDMD implements AutoConvertStringToMatlabChar{
   /**
    * Scratch field for the boolean wrappers; it holds only the value from the latest call, whether
    * that value came from the driver or from the fallback.
    */
   boolean boolResult;
   /**
    * Used only by dmdSchemas while it walks its rows; the two parse methods declare a local of the
    * same name instead.
    */
   boolean hasNext;
   /**
    * Latest int answer from the driver, or -1 after a caught exception.
    */
   int intResult;
   /**
    * Latest string answer from the driver, or null after a caught exception.
    */
   String stringResult;
   /**
    * Refers to the most recent metadata ResultSet; after a successful call it still points at that
    * set, which has already been closed.
    */
   ResultSet resultSet;
   
   /**
    * A driver exception gives false, so false does not tell a failed call apart from a driver that
    * answers no; the other boolean wrappers below follow the same rule.
    */
   public boolean dmdAllProceduresAreCallable(DatabaseMetaData dmd)
   {
      try {
         boolResult = dmd.allProceduresAreCallable();
      } catch (Exception e) {
         boolResult = false;
      }
      return boolResult;
   }

   public boolean dmdAllTablesAreSelectable(DatabaseMetaData dmd)
   {
      try {
         boolResult = dmd.allTablesAreSelectable();
      } catch (Exception e) {
         boolResult = false;
      }
      return boolResult;
   }

public boolean dmdDataDefinitionCausesTransactionCommit(DatabaseMetaData dmd)
   {
      try {
         boolResult = dmd.dataDefinitionCausesTransactionCommit();
      } catch (Exception e) {
         boolResult = false;
      }
      return boolResult;
   }

   public boolean dmdDataDefinitionIgnoredInTransactions(DatabaseMetaData dmd)
   {
      try {
         boolResult = dmd.dataDefinitionIgnoredInTransactions();
      } catch (Exception e) {
         boolResult = false;
      }
      return boolResult;
   }

   public boolean dmdDoesMaxRowSizeIncludeBlobs(DatabaseMetaData dmd)
   {
      try {
         boolResult = dmd.doesMaxRowSizeIncludeBlobs();
      } catch (Exception e) {
         boolResult = false;
      }
      return boolResult;
   }


   /**
    * Passes true for the nullable flag, so columns that may hold null are included. The JDBC
    * result has eight columns and numberValues 9 reads columns 1 to 8, so each row becomes eight
    * quoted values.
    */
   public String dmdBestRowIdentifier(DatabaseMetaData dmd,String catalog,String schema,
                                      String table,int scope)
   {
      String result = "" ;
      try {
         resultSet = dmd.getBestRowIdentifier(catalog,schema,table,scope,true);
         result = dmdParseResultSet(resultSet,9);
         // Reached only after parsing finishes; if getBestRowIdentifier itself throws, the catch
         // skips the close and the result stays the empty string.
         resultSet.close();
      } catch (Exception e) {
      }
      return result;
   }
   
   /**
    * getCatalogs returns a single column, so numberValues 2 yields one line per catalog, for
    * example 'X',\n for a catalog named X.
    */
   public String dmdCatalogs(DatabaseMetaData dmd)
   {
      String result = "" ;
      try {
         resultSet = dmd.getCatalogs();
         result = dmdParseResultSet(resultSet,2);
         resultSet.close();
      } catch (Exception e) {
      }
      return  result;
   }
      
   /**
    * A driver exception gives null; the other single-string wrappers below use the same fallback.
    */
   public String dmdCatalogSeparator(DatabaseMetaData dmd)
   {
      try {
         stringResult = dmd.getCatalogSeparator();
      } catch (Exception e) {
         stringResult = null;
      }
      return stringResult;
   }
 
   public String dmdCatalogTerm(DatabaseMetaData dmd)
   {
      try {
         stringResult = dmd.getCatalogTerm();
      } catch (Exception e) {
         stringResult = null;
      }
      return stringResult;
   }
 
   /**
    * Passes null for both the table and the column patterns. numberValues 15 puts columns 1 to 14
    * of every row into one flat Vector, so a caller steps through it in blocks of 14: entries 0 to
    * 13 form the first row and entries 14 to 27 the second. If getColumns throws, the freshly
    * created empty Vector is returned.
    */
   public Vector dmdColumns(DatabaseMetaData dmd,String catalog, String schemaPattern )
   {
      Vector vectorList = new Vector();
      try {
         resultSet = dmd.getColumns(catalog,schemaPattern,null,null);
         vectorList = dmdParseResultSetIntoVector(resultSet,15);
         resultSet.close();
      } catch (Exception e) {
      }
      return vectorList;
   }
   
   /**
    * The JDBC column-privilege result has eight columns, and numberValues 9 reads all of them for
    * each row.
    */
   public String dmdColumnPrivileges(DatabaseMetaData dmd,String catalog,String schema,
                                      String table,String columnNamePattern)
   {
      String result = "";
      try {
         resultSet = dmd.getColumnPrivileges(catalog,schema,table,columnNamePattern);
         result = dmdParseResultSet(resultSet,9);
         resultSet.close();
      } catch (Exception e) {
      }
      return result;
   }
   
   /**
    * numberValues 14 reads columns 1 to 13 of each row, out of the 14 columns in the JDBC result
    * layout.
    */
   public String dmdCrossReference(DatabaseMetaData dmd,String parentCatalog,String parentSchema,
                                   String parentTable, String foreignCatalog, String foreignSchema,
                                   String foreignTable)
   {
      String result = "";
      try {
         resultSet = dmd.getCrossReference(parentCatalog,parentSchema,parentTable,foreignCatalog,
                                           foreignSchema,foreignTable);
         result = dmdParseResultSet(resultSet,14);
         resultSet.close();
      } catch (Exception e)  {
      }
      return result;
   }
   
   public String dmdDatabaseProductName(DatabaseMetaData dmd)
   {
      try {
         stringResult = dmd.getDatabaseProductName();
      } catch (Exception e) {
         stringResult = null;
      }
      return stringResult;
   }

   public String dmdDatabaseProductVersion(DatabaseMetaData dmd)
   {
      try {
         stringResult = dmd.getDatabaseProductVersion();
      } catch (Exception e) {
         stringResult = null;
      }
      return stringResult;
   }
   
   /**
    * -1 marks a failed call; it differs from every Connection.TRANSACTION_ constant, each of which
    * is 0 or positive.
    */
   public int dmdDefaultTransactionIsolation(DatabaseMetaData dmd)
   {
      try {
         intResult = dmd.getDefaultTransactionIsolation();
      } catch (Exception e) {
         intResult = -1;
      }
      return intResult;
   }
   
   /**
    * Catching Exception also catches the NullPointerException from a null dmd argument, which
    * turns that case into -1 as well.
    */
   public int dmdDriverMajorVersion(DatabaseMetaData dmd)
   {
      try {
         intResult = dmd.getDriverMajorVersion();
      } catch (Exception e) {
         intResult = -1;
      }
      return intResult;
   }
   
   public int dmdDriverMinorVersion(DatabaseMetaData dmd)
   {
      try {
         intResult = dmd.getDriverMinorVersion();
      } catch (Exception e) {
         intResult = -1;
      }
      return intResult;
   }
   
   public String dmdDriverName(DatabaseMetaData dmd)
   {
      try {
         stringResult = dmd.getDriverName();
      } catch (Exception e) {
         stringResult = null;
      }
      return stringResult;
   }
   
   public String dmdDriverVersion(DatabaseMetaData dmd)
   {
      try {
         stringResult = dmd.getDriverVersion();
      } catch (Exception e) {
         stringResult = null;
      }
      return stringResult;
   }
   
   /**
    * Uses the same count of 14 as dmdCrossReference, so each key row yields 13 quoted values.
    */
   public String dmdExportedKeys(DatabaseMetaData dmd,String catalog, String schema, String table)
   {
      String result = "";
      try {
         resultSet = dmd.getExportedKeys(catalog,schema,table);
         result = dmdParseResultSet(resultSet,14);
         resultSet.close();
      } catch (Exception e) {
      }
      return result;
   }
   
   public String dmdExtraNameCharacters(DatabaseMetaData dmd)
   {
      try {
         stringResult = dmd.getExtraNameCharacters();
      } catch (Exception e) {
         stringResult = null;
      }
      return stringResult;
   }
   
   public String dmdIdentifierQuoteString(DatabaseMetaData dmd)
   {
      try {
         stringResult = dmd.getIdentifierQuoteString();
      } catch (Exception e) {
         stringResult = null;
      }
      return stringResult;
   }
   
   /**
    * Same row layout and column count as dmdExportedKeys.
    */
   public String dmdImportedKeys(DatabaseMetaData dmd,String catalog, String schema, String table)
   {
      String result = "";
      try {
         resultSet = dmd.getImportedKeys(catalog,schema,table);
         result = dmdParseResultSet(resultSet,14);
         resultSet.close();
      } catch (Exception e) {
      }
      return result;
   }
   
   /**
    * Under JDBC, unique true limits the rows to unique indexes and approximate true lets the
    * driver return approximate statistics. That result has 13 columns, so numberValues 14 covers
    * all of them.
    */
   public String dmdIndexInfo(DatabaseMetaData dmd,String catalog, String schema, String table,boolean unique,boolean approximate)
   {
      String result = "";
      try {
         resultSet = dmd.getIndexInfo(catalog,schema,table,unique,approximate);
         result = dmdParseResultSet(resultSet,14);
         resultSet.close();
      } catch (Exception e) {
      }
      return result;
   }
   
   /**
    * Under JDBC a driver reports 0 when there is no limit or the limit is unknown. That 0 is
    * returned unchanged, while -1 is what this wrapper substitutes when the call throws. The other
    * max wrappers below follow the same pattern.
    */
   public int dmdMaxBinaryLiteralLength(DatabaseMetaData dmd)
   {
      try {
         intResult = dmd.getMaxBinaryLiteralLength();
      } catch (Exception e) {
         intResult = -1;
      }
      return intResult;
   }
   
   public int dmdMaxCatalogNameLength(DatabaseMetaData dmd)
   {
      try {
         intResult = dmd.getMaxCatalogNameLength();
      } catch (Exception e) {
         intResult = -1;
      }
      return intResult;
   }
   
   public int dmdMaxCharLiteralLength(DatabaseMetaData dmd)
   {
      try {
         intResult = dmd.getMaxCharLiteralLength();
      } catch (Exception e) {
         intResult = -1;
      }
      return intResult;
   }
   
   public int dmdMaxColumnNameLength(DatabaseMetaData dmd)
   {
      try {
         intResult = dmd.getMaxColumnNameLength();
      } catch (Exception e) {
         intResult = -1;
      }
      return intResult;
   }
   
   public int dmdMaxColumnsInGroupBy(DatabaseMetaData dmd)
   {
      try {
         intResult = dmd.getMaxColumnsInGroupBy();
      } catch (Exception e) {
         intResult = -1;
      }
      return intResult;
   }

   public int dmdMaxColumnsInIndex(DatabaseMetaData dmd)
   {
      try {
         intResult = dmd.getMaxColumnsInIndex();
      } catch (Exception e) {
         intResult = -1;
      }
      return intResult;
   }

   public int dmdMaxColumnsInOrderBy(DatabaseMetaData dmd)
   {
      try {
         intResult = dmd.getMaxColumnsInOrderBy();
      } catch (Exception e) {
         intResult = -1;
      }
      return intResult;
   }

   public int dmdMaxColumnsInSelect(DatabaseMetaData dmd)
   {
      try {
         intResult = dmd.getMaxColumnsInSelect();
      } catch (Exception e) {
         intResult = -1;
      }
      return intResult;
   }

   public int dmdMaxColumnsInTable(DatabaseMetaData dmd)
   {
      try {
         intResult = dmd.getMaxColumnsInTable();
      } catch (Exception e) {
         intResult = -1;
      }
      return intResult;
   }
   
   public int dmdMaxConnections(DatabaseMetaData dmd)
   {
      try {
         intResult = dmd.getMaxConnections();
      } catch (Exception e) {
         intResult = -1;
      }
      return intResult;
   }
   
   public int dmdMaxCursorNameLength(DatabaseMetaData dmd)
   {
      try {
         intResult = dmd.getMaxCursorNameLength();
      } catch (Exception e) {
         intResult = -1;
      }
      return intResult;
   }
   
   public int dmdMaxIndexLength(DatabaseMetaData dmd)
   {
      try {
         intResult = dmd.getMaxIndexLength();
      } catch (Exception e) {
         intResult = -1;
      }
      return intResult;
   }
   
   public int dmdMaxProcedureNameLength(DatabaseMetaData dmd)
   {
      try {
         intResult = dmd.getMaxProcedureNameLength();
      } catch (Exception e) {
         intResult = -1;
      }
      return intResult;
   }

   public int dmdMaxRowSize(DatabaseMetaData dmd)
   {
      try {
         intResult = dmd.getMaxRowSize();
      } catch (Exception e) {
         intResult = -1;
      }
      return intResult;
   }
   
   public int dmdMaxSchemaNameLength(DatabaseMetaData dmd)
   {
      try {
         intResult = dmd.getMaxSchemaNameLength();
      } catch (Exception e) {
         intResult = -1;
      }
      return intResult;
   }
   
   public int dmdMaxStatementLength(DatabaseMetaData dmd)
   {
      try {
         intResult = dmd.getMaxStatementLength();
      } catch (Exception e) {
         intResult = -1;
      }
      return intResult;
   }
   
   public int dmdMaxStatements(DatabaseMetaData dmd)
   {
      try {
         intResult = dmd.getMaxStatements();
      } catch (Exception e) {
         intResult = -1;
      }
      return intResult;
   }
   
   public int dmdMaxTableNameLength(DatabaseMetaData dmd)
   {
      try {
         intResult = dmd.getMaxTableNameLength();
      } catch (Exception e) {
         intResult = -1;
      }
      return intResult;
   }
   
   public int dmdMaxTablesInSelect(DatabaseMetaData dmd)
   {
      try {
         intResult = dmd.getMaxTablesInSelect();
      } catch (Exception e) {
        intResult = -1;
      }
      return intResult;
   }
   
   public int dmdMaxUserNameLength(DatabaseMetaData dmd)
   {
      try {
         intResult = dmd.getMaxUserNameLength();
      } catch (Exception e) {
        intResult = -1;
      }
      return intResult;
   }
   
   public String dmdNumericFunctions(DatabaseMetaData dmd)
   {
      try {
         stringResult = dmd.getNumericFunctions();
      } catch (Exception e) {
        stringResult = null;
      }
      return stringResult;
   }
   
   /**
    * The JDBC primary-key result has six columns and numberValues 7 reads all of them, so a
    * one-column key gives one line of six quoted values.
    */
   public String dmdPrimaryKeys(DatabaseMetaData dmd,String catalog, String schema,
                                String table)
   {
      String result = "";
      try {
         resultSet = dmd.getPrimaryKeys(catalog,schema,table);
         result = dmdParseResultSet(resultSet,7);
         resultSet.close();
      } catch (Exception e) {
      }
      return result;
   }
   
   /**
    * Passes null as the procedure name pattern. numberValues 9 reads columns 1 to 8, which in the
    * JDBC layout include three reserved positions, so each line carries those values too.
    */
   public String dmdProcedures(DatabaseMetaData dmd,String catalog, String schemaPattern)
   {
      String result = "";
      try {
         resultSet = dmd.getProcedures(catalog,schemaPattern,null);
         result = dmdParseResultSet(resultSet,9);
         resultSet.close();
      } catch (Exception e){
         result = "";
      }
      return result;
   }
   
   /**
    * Passes null for the procedure and column patterns; numberValues 14 reads columns 1 to 13 of
    * each row.
    */
   public String dmdProcedureColumns(DatabaseMetaData dmd,String catalog,
                                     String schemaPattern)
   {
      String result = "";
      try {
         resultSet = dmd.getProcedureColumns(catalog,schemaPattern,null,null);
         result = dmdParseResultSet(resultSet,14);
         resultSet.close();
      } catch (Exception e){
        result = "";
      }
      return result;
   }
   
   public String dmdProcedureTerm(DatabaseMetaData dmd)
   {
      try {
         stringResult = dmd.getProcedureTerm();
      } catch (Exception e) {
         stringResult =  null;
      }
      return stringResult;
   }

   /**
    * Reads only column 1 and joins the values on one line with a trailing comma, so schemas A and
    * B give 'A','B',. No rows give the empty string, and a null value prints as 'null' through
    * string concatenation.
    */
   public String dmdSchemas(DatabaseMetaData dmd)
   {
      String result = "";
      try {
         resultSet = dmd.getSchemas();
         // The first next() is read before the loop and the next one at its end, so an empty
         // result set skips the loop entirely.
         hasNext = resultSet.next();
         while(hasNext == true)
         {
            String dataString = "'"+ resultSet.getString(1) + "'";
            result = result + dataString + ",";
            hasNext = resultSet.next();
         }
         resultSet.close();
      } catch (Exception e){
         // Discards the text built so far, so a failure partway through returns the empty string
         // rather than only some of the schemas.
         result = "";
      }
      return result;
   }
   
   public String dmdSchemaTerm(DatabaseMetaData dmd)
   {
      try {
         stringResult = dmd.getSchemaTerm();
      } catch (Exception e) {
         stringResult = null;
      }
      return stringResult;
   }
   
   public String dmdSearchStringEscape(DatabaseMetaData dmd)
   {
      try {
         stringResult = dmd.getSearchStringEscape();
      } catch (Exception e) {
        stringResult = null;
      }
      return stringResult;
   }
   
   public String dmdSQLKeywords(DatabaseMetaData dmd)
   {
      try {
         stringResult = dmd.getSQLKeywords();
      } catch (Exception e){
        stringResult = null;
      }
      return stringResult;
   }
   
   public String dmdStringFunctions(DatabaseMetaData dmd)
   {
      try {
         stringResult = dmd.getStringFunctions();
      } catch (Exception e) {
        stringResult = null;
      }
      return stringResult;
   }
   
   public String dmdSystemFunctions(DatabaseMetaData dmd)
   {
      try {
         stringResult = dmd.getSystemFunctions();
      } catch (Exception e){
        stringResult = null;
      }
      return stringResult;
   }
   
   /**
    * A null schemaPattern means, in JDBC, that the schema does not narrow the search, and the null
    * types array asks for every table type. numberValues 6 stores five values per table in the
    * JDBC order (catalog, schema, name, type, remarks), so with k counting from 0 the name of
    * table k sits at entry 5k+2.
    */
   public Vector dmdTables(DatabaseMetaData dmd,String catalog,String tableNamePattern)
   {
      Vector vector = new Vector();
      String schemaPattern = null;
      try {
         resultSet = dmd.getTables(catalog,schemaPattern,tableNamePattern,null);
         vector = dmdParseResultSetIntoVector(resultSet,6);
         resultSet.close();
      } catch (Exception e) {
      }
      return vector;
   }
   
   /**
    * Works like the three-argument overload but also passes null for the table name pattern; the
    * Vector keeps the same five-values-per-table layout.
    */
   public Vector dmdTables(DatabaseMetaData dmd,String catalog)
   {
      Vector vector = new Vector();
      try {
         resultSet = dmd.getTables(catalog,null,null,null);
         vector = dmdParseResultSetIntoVector(resultSet,6);
         resultSet.close();
      } catch (Exception e) {
      }
      return vector;
   }
   
   /**
    * Passes null as the table pattern; the JDBC table-privilege result has seven columns and
    * numberValues 8 reads all of them.
    */
   public String dmdTablePrivileges(DatabaseMetaData dmd,String catalog,String schemaPattern)
   {
      String result = "";
      try {
         resultSet = dmd.getTablePrivileges(catalog,schemaPattern,null);
         result = dmdParseResultSet(resultSet,8);
         resultSet.close();
      } catch (Exception e) {
      }
      return result;
   }

   /**
    * getTableTypes returns one column, so each line holds a single quoted type name, for example
    * 'T',\n.
    */
   public String dmdTableTypes(DatabaseMetaData dmd)
   {
      String result = "";
      try {
         resultSet = dmd.getTableTypes();
         result = dmdParseResultSet(resultSet,2);
         resultSet.close();
      } catch (Exception e) {
      }
      return result;
   }
   
   public String dmdTimeDateFunctions(DatabaseMetaData dmd)
   {
      try {
         stringResult = dmd.getTimeDateFunctions();
      } catch (Exception e) {
         stringResult = null;
      }
      return stringResult;
   }
   
   /**
    * numberValues 2 keeps only column 1 of the JDBC type-info result, the type name, so each line
    * holds one quoted name.
    */
   public String dmdTypeInfo(DatabaseMetaData dmd)
   {
      String result = "";
      try {
         resultSet = dmd.getTypeInfo();
         result = dmdParseResultSet(resultSet,2);
         resultSet.close();
      } catch (Exception e) {
      }
      return result;
   }
   
   public String dmdURL(DatabaseMetaData dmd)
   {
      try {
         stringResult = dmd.getURL();
      } catch (Exception e) {
         stringResult = null;
      }
      return stringResult;
   }
      
   public String dmdUserName(DatabaseMetaData dmd)
   {
      try {
         stringResult = dmd.getUserName();
      } catch (Exception e) {
        stringResult = null;
      }
      return stringResult;
   }
      
   public boolean dmdIsCatalogAtStart(DatabaseMetaData dmd)
   {
      try {
         boolResult = dmd.isCatalogAtStart();
      } catch (Exception e) {
         boolResult = false;
      }
      return boolResult;
   }
      
   public boolean dmdIsReadOnly(DatabaseMetaData dmd)
   {
      try {
         boolResult = dmd.isReadOnly();
      } catch (Exception e) {
         boolResult = false;
      }
      return boolResult;
   }
      
   public boolean dmdNullPlusNonNullIsNull(DatabaseMetaData dmd)
   {
      try {
         boolResult = dmd.nullPlusNonNullIsNull();
      } catch (Exception e) {
         boolResult = false;
      }
      return boolResult;
   }
      
   public boolean dmdNullsAreSortedAtEnd(DatabaseMetaData dmd)
   {
      try {
         boolResult = dmd.nullsAreSortedAtEnd();
      } catch (Exception e) {
         boolResult = false;
      }
      return boolResult;
   }
      
   public boolean dmdNullsAreSortedAtStart(DatabaseMetaData dmd)
   {
      try {
         boolResult = dmd.nullsAreSortedAtStart();
      } catch (Exception e) {
         boolResult = false;
      }
      return boolResult;
   }
      
   public boolean dmdNullsAreSortedHigh(DatabaseMetaData dmd)
   {
      try {
         boolResult = dmd.nullsAreSortedHigh();
      } catch (Exception e) {
         boolResult = false;
      }
      return boolResult;
   }
      
   public boolean dmdNullsAreSortedLow(DatabaseMetaData dmd)
   {
      try {
         boolResult = dmd.nullsAreSortedLow();
      } catch (Exception e) {
         boolResult = false;
      }
      return boolResult;
   }
      
   public boolean dmdStoresLowerCaseIdentifiers(DatabaseMetaData dmd)
   {
      try {
         boolResult = dmd.storesLowerCaseIdentifiers();
      } catch (Exception e) {
         boolResult = false;
      }
      return boolResult;
   }
      
   public boolean dmdStoresLowerCaseQuotedIdentifiers(DatabaseMetaData dmd)
   {
      try {
         boolResult = dmd.storesLowerCaseQuotedIdentifiers();
      } catch (Exception e) {
         boolResult = false;
      }
      return boolResult;
   }
      
   public boolean dmdStoresMixedCaseIdentifiers(DatabaseMetaData dmd)
   {
      try {
         boolResult = dmd.storesMixedCaseIdentifiers();
      } catch (Exception e) {
         boolResult = false;
      }
      return boolResult;
   }
      
   public boolean dmdStoresMixedCaseQuotedIdentifiers(DatabaseMetaData dmd)
   {
      try {
         boolResult = dmd.storesMixedCaseQuotedIdentifiers();
      } catch (Exception e) {
         boolResult = false;
      }
      return boolResult;
   }
      
   public boolean dmdStoresUpperCaseIdentifiers(DatabaseMetaData dmd)
   {
      try {
         boolResult = dmd.storesUpperCaseIdentifiers();
      } catch (Exception e) {
        boolResult = false;
      }
      return boolResult;
   }
      
   public boolean dmdStoresUpperCaseQuotedIdentifiers(DatabaseMetaData dmd)
   {
      try {
         boolResult = dmd.storesUpperCaseQuotedIdentifiers();
      } catch (Exception e) {
        boolResult = false;
      }
      return boolResult;
   }
      
   public boolean dmdUsesLocalFilePerTable(DatabaseMetaData dmd)
   {
      try {
         boolResult = dmd.usesLocalFilePerTable();
      } catch (Exception e) {
        boolResult = false;
      }
      return boolResult;
   }
      
   public boolean dmdUsesLocalFiles(DatabaseMetaData dmd)
   {
      try {
         boolResult = dmd.usesLocalFiles();
      } catch (Exception e) {
        boolResult = false;
      }
      return boolResult;
   }
      
   /**
    * The JDBC version-column result has eight columns and numberValues 9 reads all of them; the
    * catch clears any partial text.
    */
   public String dmdVersionColumns(DatabaseMetaData dmd,String catalog,String schema
                                 ,String table)
  {
     String result = "";
     try {
        resultSet = dmd.getVersionColumns(catalog,schema,table);
        result = dmdParseResultSet(resultSet,9);
        resultSet.close();
     } catch (Exception e) {
        result = "";
     }
     return result;
  }
      
   
   /**
    * Reads columns 1 to numberValues-1 of each row, each written as 'value', with one line per row
    * ending in a newline. Example: a row (A,B) with numberValues 3 gives 'A','B',\n. Nulls become
    * 'null'. If an exception occurs partway, the result is the empty string. The ResultSet is
    * not closed here; callers close it.
    */
   public String dmdParseResultSet(ResultSet resultSet,int numberValues)
   {
      String result = "";
      String calculatedString = "";
      try {
         boolean hasNext = resultSet.next();
         while(hasNext == true){
            // JDBC column positions start at 1, so position starts there and stops before
            // numberValues.
            for(int position = 1; position < numberValues; position++) {
               String delim = "',";
               String formatString = "'";
               String dataString = formatString + resultSet.getString(position) + delim;
               calculatedString = calculatedString + dataString;
            }
            // Each row is built in calculatedString and appended as a whole; clearing it afterward
            // keeps the next row from repeating this row's values.
            calculatedString = calculatedString + "\n";
            result = result + calculatedString;
            calculatedString = "";
            hasNext = resultSet.next();
         }
      } catch (Exception e) {
         // Any value from getString or next that throws, including a position past the last
         // column, ends parsing here for the whole result set.
         result = "";
      }
      return result;
   }
   
   
   /**
    * Uses the same column range as dmdParseResultSet but adds raw values, which may be null, to
    * one flat Vector. On error the Vector is empty.
    */
   public Vector dmdParseResultSetIntoVector(ResultSet resultSet,int numberValues)
   {
      Vector vectorList = new Vector();
      try {
         boolean hasNext = resultSet.next();
         while(hasNext == true){
            // The Vector holds no row markers, so a caller has to know numberValues-1 to split it
            // back into rows.
            for(int position = 1; position < numberValues; position++) {
               String dataString = resultSet.getString(position) ;
               vectorList.addElement(dataString);
            }
            hasNext = resultSet.next();
         }
      } catch (Exception e) {
         // Values from the rows read before the failure have already been added; clearing them is
         // what makes the returned Vector empty.
         vectorList.removeAllElements();
      }
      return vectorList;
   }
   
}

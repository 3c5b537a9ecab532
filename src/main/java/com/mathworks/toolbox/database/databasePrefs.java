/*
 * Holds the toolbox's database preferences as plain strings with defaults, through paired getters
 * and setters that store and return values with no checking, so a null or unexpected text such as
 * a misspelled format name is kept as given. Numeric and yes/no settings are also strings, for
 * example the row prefetch default of 10000 and the registry flag of yes, so callers must parse
 * them. gcOn is separate from the preferences and only asks the JVM for a collection.
 */
package com.mathworks.toolbox.database;

import com.mathworks.jmi.AutoConvertStringToMatlabChar;

public class databasePrefs implements AutoConvertStringToMatlabChar
{

   private String DataReturnFormat = "cellarray";
   private String ErrorHandling = "store";
   private String NullStringRead = "null";
   private String NullNumberRead = "NaN";
   private String NullStringWrite = "null";
   private String NullNumberWrite = "NaN";
   private String JDBCDataSourceFile = "";
   private String UseRegistryForSources = "yes";
   private String TempDirForRegistryOutput = "";
   /**
    * Kept as text, so code reading it must parse it into a number; the setter will store a value
    * that does not parse.
    */
   private String DefaultRowPreFetch = "10000";

   public databasePrefs()
   {
   }

   public void setDataReturnFormat(String dataReturn)
   {
      DataReturnFormat = dataReturn;
   }

   public String getDataReturnFormat()
   {
      return DataReturnFormat;
   }

   public void setErrorHandling(String errorhandling)
   {
      ErrorHandling = errorhandling;
   }

   public String getErrorHandling()
   {
      return ErrorHandling;
   }

   public void setNullStringRead(String nullstringread)
   {

      NullStringRead = nullstringread;
   }

   public String getNullStringRead()
   {
      return NullStringRead;
   }

   public void setNullStringWrite(String nullstringwrite)
   {
      NullStringWrite = nullstringwrite;
   }

   public String getNullStringWrite()
   {
      return NullStringWrite;
   }

   public void setNullNumberRead(String nullnumberread)
   {
      NullNumberRead = nullnumberread;
   }

   public String getNullNumberRead()
   {
      return NullNumberRead;
   }

   public void setNullNumberWrite(String nullnumberwrite)
   {
      NullNumberWrite = nullnumberwrite;
   }

   public String getNullNumberWrite()
   {
      return NullNumberWrite;
   }


   public void setJDBCDataSourceFile(String jdbcfilename)
   {
      JDBCDataSourceFile = jdbcfilename;
   }

   public String getJDBCDataSourceFile()
   {
      return JDBCDataSourceFile;
   }

   public void setUseRegistryForSources(String useregistryforsources)
   {
      UseRegistryForSources = useregistryforsources;
   }

   public String getUseRegistryForSources()
   {
      return UseRegistryForSources;
   }

   public void setTempDirForRegistryOutput(String tempdirregistry)
   {
      TempDirForRegistryOutput = tempdirregistry;
   }

   public String getTempDirForRegistryOutput()
   {
      return TempDirForRegistryOutput;
   }
   public void setDefaultRowPreFetch(String defaultrows)
   {
      DefaultRowPreFetch = defaultrows;
   }
   public String getDefaultRowPreFetch()
   {
      return DefaultRowPreFetch;
   }

   /**
    * System.gc is only a request to the JVM, so the first message says a collection was asked for,
    * not that memory was freed; the second message prints only if the call throws a runtime
    * exception.
    */
   public void gcOn()
   {
      try
      {
         System.gc();
         System.out.println("Garbarge collection initiated.");
      }
      catch(Exception ex)
      {
         System.out.println("Garbarge collection not initiated.");
      }
   }
}

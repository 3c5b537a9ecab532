/*
 * Runs each SQL statement given on the command line against one JDBC connection and prints what it
 * returns. The first argument is the JDBC URL. sqlExec creates and checks a statement for each
 * later argument, then runs it either as a select or as an update. A select's result set goes to
 * fetchTheData, which reads the column names and the rows into one flat Vector. Each statement is
 * closed after its output is printed, and the connection is closed at the end.
 */
import com.mathworks.toolbox.database.databasePrefs;
import com.mathworks.toolbox.database.fetchTheData;
import com.mathworks.toolbox.database.sqlExec;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.Vector;

/**
 * Does the host program's part: opens the JDBC URL given first, runs each SQL statement after it
 * through sqlExec and prints what fetchTheData reads from a select.
 */
public class FetchExample
{
   public static void main(String[] args) throws Exception
   {
      Connection connection = DriverManager.getConnection(args[0]);
      databasePrefs prefs = new databasePrefs();
      for(int i = 1; i < args.length; i++)
      {
         sqlExec exec = new sqlExec(args[i], connection);
         Vector statementInfo = exec.createTheSqlStatement();
         if(!exec.validStatement(statementInfo))
         {
            System.out.println(exec.statementErrorMessage());
            continue;
         }
         Statement statement = exec.getValidStatement(statementInfo);
         // Only text starting with SELECT takes the result-set path, after trimming and ignoring
         // case; anything else runs as an update.
         if(args[i].trim().toUpperCase().startsWith("SELECT"))
         {
            Vector selectInfo = exec.executeTheSelectStatement(statement);
            if(!exec.validResultSet(selectInfo))
            {
               System.out.println(exec.statementErrorMessage());
               continue;
            }
            fetchTheData fetch = new fetchTheData(connection, exec.getValidResultSet(selectInfo), args[i]);
            ResultSetMetaData metaData = fetch.getValidResultSet(fetch.getTheMetaData());
            int columns = fetch.maximumColumns(metaData);
            System.out.println(fetch.columNames(metaData));
            Vector data = fetch.dataFetch(metaData, prefs.getNullStringRead(), prefs.getNullNumberRead());
            if(data == null)
            {
               System.out.println("The rows could not be read");
               continue;
            }
            // The data Vector holds the rows one after another, so row r is elements r*columns up
            // to (r+1)*columns; with 3 columns, row 1 is elements 3 to 5.
            for(int row = 0; row < fetch.rowsFetched(); row++)
            {
               System.out.println(data.subList(row*columns, (row+1)*columns));
            }
         }
         else
         {
            int count = exec.executeTheSqlStatement(statement);
            // -5555 marks a failed update, so the stored error message is printed instead of a
            // count.
            System.out.println(count == -5555 ? exec.statementErrorMessage() : count + " row(s)");
         }
         exec.closeSqlStatement(statement);
      }
      connection.close();
   }
}

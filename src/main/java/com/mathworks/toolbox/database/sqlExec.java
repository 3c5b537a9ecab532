package com.mathworks.toolbox.database;

import com.mathworks.jmi.AutoConvertStringToMatlabChar;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class sqlExec extends databaseConnect implements AutoConvertStringToMatlabChar {
	// Declare class members
	private String		errorMessage = "";
	String databaseSQL;		// SQL Statement executed
	Connection 	databaseConn;	// Database Connection handle

	/**
	 * A value of zero also skips setMaxRows in createTheSqlStatement.
	 */
	int		rowsToFetch = 0; // rows to fetch on a statement
					     	 // default zero is unlimited number of rows
    
    public sqlExec( Connection  connectionId ) {
		databaseConn = connectionId;
	}

	public sqlExec( String SQL, Connection  connectionId ) {
		databaseConn = connectionId;	// JDBC connection handle
		databaseSQL  = SQL;				// SQL Statement String
	}
	
	// overloaded version of sqlExec to take into account rowsToFetch
	public sqlExec( String SQL, Connection  connectionId, int rowsInFetch ) {
		databaseConn = connectionId;	// JDBC connection handle
		databaseSQL  = SQL;				// SQL Statement String
		rowsToFetch = rowsInFetch;		// rows to return in fetch of data
	}


	public sqlExec() {}				  

    // Creates a Statement and returns it together with a success flag
	public Vector createTheSqlStatement() {
		// The result is always a two-element vector: a Boolean success flag at index 0 and the
		// Statement, or null on failure, at index 1.
		Vector statementInfo = new Vector();
		
	 	try {
	 		Statement  tmpSTMT;
 		
	 		tmpSTMT = databaseConn.createStatement();
  		
  			// Flag and statement are added before setMaxRows, so a failing setMaxRows has the
  			// catch clear them before it adds the failure flag and null.
  			statementInfo.addElement(new Boolean(true));
  			statementInfo.addElement(tmpSTMT);
  			
  			 // restrict the number of rows returned from
  			 // a statement during this session should it be set
			if( rowsToFetch != 0 ) {
				tmpSTMT.setMaxRows(rowsToFetch);
			}
		}
		
		catch (SQLException SQLError) {
			statementInfo.removeAllElements();
			errorMessage = SQLError.getMessage();
			Boolean failureStatementRetrieval = new Boolean( false );
			Object  failureStatement = null;
			statementInfo.addElement(failureStatementRetrieval);
			statementInfo.addElement(failureStatement);
		}
		
		return(statementInfo);
	}
	
	// Verifies that a Statement was successfully created
	public boolean validStatement( Vector homeMadeSQLStmt) {
		// Expects the vector from createTheSqlStatement; index 0 must be a Boolean.
		boolean statementOK = (((Boolean) homeMadeSQLStmt.elementAt(0))).booleanValue();
		
		return (statementOK);
	}
	
	// Retrieves the actual Statement object from the vector
	// returned by createTheSqlStatement()
	public Statement  getValidStatement(  Vector homeMadeSQLStmt ) {
		// Index 1 is null when creation failed, so check validStatement first.
		return ((Statement) homeMadeSQLStmt.elementAt(1));
	}
	
	//
	//   errorCreatingStatement
	//
	// Method to query database to obtain current error
	public String errorCreatingStatement() {
		// An empty string means a statement could be created, so the connection is usable.
		String messageString = "";
				 
	 	try {
	 		Statement  tmpSTMT;
	 		
	 		// The statement is created only to provoke an error, then closed.
	 		tmpSTMT = databaseConn.createStatement();
	 		tmpSTMT.close();
 		}
		 
		catch (SQLException errString) {
			messageString = "Error : " + errString.getMessage() + ", Problem with database connection.";
		}
	 	
	 	
	 	
	 	return messageString;
	}
	
	//
	//   executeTheSelectStatement
	//
	// Method to return the result set from executing the SQL select statement
	public Vector executeTheSelectStatement( Statement  JDBCStatement ) {
		// Same two-element layout as createTheSqlStatement: Boolean flag, then the ResultSet or
		// null.
		Vector selectStatus = new Vector();
		ResultSet   resultSetValue = null;
	
		try {
			resultSetValue = JDBCStatement.executeQuery( databaseSQL );
			
			selectStatus.addElement(new Boolean(true));
			selectStatus.addElement(resultSetValue);			
		}	
				
		catch( SQLException errString) {
			ResultSet   clearResultSetValue = null;
			selectStatus.addElement(new Boolean(false));
			selectStatus.addElement(clearResultSetValue);
	
			// Stored so statementErrorMessage can report it later; it is overwritten by the next
			// failure and never cleared on success.
			errorMessage = errString.getMessage(); 			
		}
		return( selectStatus );
	}
	
	//
	//   validResultSet
	//
	// Method to return a boolean value as to valid 'ResultSet' object 
	public boolean validResultSet( Vector JDBCResultSet ) {
			// Expects the vector from executeTheSelectStatement.
			boolean validStatus = ((Boolean) JDBCResultSet.elementAt(0)).booleanValue();

		return (validStatus);
	}
	
	//
	//   getValidResultSet
	//
	// Method to return a ResultSet 
	public ResultSet getValidResultSet( Vector JDBCResultSet ) {
		// Null when the select failed; check validResultSet first.
		ResultSet resultSetValue = ((ResultSet) JDBCResultSet.elementAt(1));

		return (resultSetValue);
	}
	
	//
	//   executeTheSqlStatement
	//
	// Method to execute the SQL statement
	public int executeTheSqlStatement(Statement JDBCStatement ) {
	// Stays -5555 only when executeUpdate throws, so callers can tell failure from a real update
	// count of zero or more.
	int status = -5555;

		try {
			status = JDBCStatement.executeUpdate( databaseSQL );
		}
		
		catch( SQLException errString) {
			errorMessage = errString.getMessage();
		}

		return( status );
	}

	//
	//   executeStatement
	// 
	// Method to execute the SQL statement
	public ResultSet executeStatement(Statement JDBCStatement ) {
		ResultSet returnResults = null;
		boolean status = false;

		try {
			// True means the first result is a ResultSet; false means an update count or no
			// result, and null is returned then.
			status = JDBCStatement.execute( databaseSQL );
			if( status )
				returnResults = JDBCStatement.getResultSet();
			else
				returnResults = null;   // Nothing returned
		}
		
		catch( SQLException errString) {
			errorMessage = errString.getMessage();
			returnResults = null;
		}

		return( returnResults );
	}


	//
	//	getMoreData
	//
	//  Method to return the MoreData status
	//	(1 if more results are available, otherwise 0)
	//	
	public int getMoreData(  Statement JDBCStatement ) {
		boolean moreDataStatus;

		//	Get more data status
	 	try {
  			moreDataStatus = JDBCStatement.getMoreResults();
		}
		
		catch (SQLException errString) {
			// An error reading the next result is reported the same as no more results.
			moreDataStatus = false;
		}

		if ( moreDataStatus == false )
			return 0;
		else
			return 1;
	}

	//
	//	maxRowsInFetch
	//
	//  Method to return a the max number of rows that 
	//	can be returned from a select
	//  NO   Parameter  getMaxRows
	//  1    Parameter  setMaxRows
	//
	public int maxRowsInFetch(  Statement JDBCStatement ) {
		// Zero is returned on error and also means no row limit, so the two are indistinguishable.
		int maxRows = 0;
		
	 	try {
  			maxRows = JDBCStatement.getMaxRows();
		}
		
		catch (SQLException errString) {
			maxRows = 0;
		}
		return maxRows;
	}
	
	public int maxRowsInFetch(  Statement JDBCStatement, int rowsInFetch ) {
		int maxRows = 0;
		
	 	try {
	 		// Reading back after setting returns the limit the driver actually applied.
	 		JDBCStatement.setMaxRows( rowsInFetch );
  			maxRows = JDBCStatement.getMaxRows();
		}
		
		catch (SQLException errString) {
			maxRows = 0;
		}
		return maxRows;
	}

	//
	// pingTheConnection
	//
	//	Method to return the data source Connection information
	//
	public Vector pingTheConnection(Connection dataConnHandle) {

		// On success the vector holds eight entries in fixed order: product name, product version,
		// driver name, driver version, max connections as Integer, user name, URL, auto-commit as
		// Boolean.
		Vector metaDataValues = new Vector(12);

		try {
			DatabaseMetaData dbInfo = dataConnHandle.getMetaData();
	
			String productName = dbInfo.getDatabaseProductName();
			metaDataValues.addElement(new String(productName));

			String productVersion = dbInfo.getDatabaseProductVersion();
			metaDataValues.addElement(new String(productVersion));

			String driverName = dbInfo.getDriverName();
			metaDataValues.addElement(new String(driverName));

			String driverVersion = dbInfo.getDriverVersion();
			metaDataValues.addElement(new String(driverVersion));
			
			int    maxConnect = dbInfo.getMaxConnections();
			metaDataValues.addElement(new Integer(maxConnect));

			String userName = dbInfo.getUserName();
			metaDataValues.addElement(new String(userName));

			String databaseURL = dbInfo.getURL();
			metaDataValues.addElement(new String(databaseURL));						

			boolean autoCommitBool = dataConnHandle.getAutoCommit();
			metaDataValues.addElement(new Boolean(autoCommitBool));	
			
		}	

		catch (SQLException errString) {
			// On failure the vector holds only the error text.
			metaDataValues.removeAllElements();
			String errMessage = errString.getMessage();
			metaDataValues.addElement(new String(errMessage));	
		}
		return metaDataValues;
	}

	// 
	// connectionPing
	//
	// Method to retrieve the meta data from the current connection
	//	
	public String connectionPing( Connection dataConnHandle ) {
		int	maxConnect;
		String productName, productVersion, driverName, driverVersion;
		String userName, databaseURL;
		String sTmp    = "";
		boolean autoCommitBool;
		if( dataConnHandle != null ) {
			try {
				DatabaseMetaData dbInfo = dataConnHandle.getMetaData();
			//
			// SQLException thrown from metadata attributes retrieval
			// as databases may not provide all attributes leads to all 
			// fields wrapped in a try...catch block
			//
			try {
				productName = dbInfo.getDatabaseProductName();
				sTmp = sTmp + "'Database Product Name     : " + productName + "',";
			}
			catch (SQLException errString) {
				sTmp = sTmp + "'Database Product Name     : " + errString.getMessage() + "',";
			}

			try {
				productVersion = dbInfo.getDatabaseProductVersion();
				sTmp = sTmp + "'Database Product Version  : " + productVersion + "',";
			}
			catch (SQLException errString) {
				sTmp = sTmp + "'Database Product Version  : " + errString.getMessage() + "',";
			}

			try {
				driverName = dbInfo.getDriverName();
				sTmp = sTmp + "'JDBC Driver Name          : " + driverName + "',";	
			}
			catch (SQLException errString) {
				sTmp = sTmp + "'JDBC Driver Name          : " + errString.getMessage() + "',";
			}
				
			try {
				driverVersion = dbInfo.getDriverVersion();	
				sTmp = sTmp + "'JDBC Driver Version       : " + driverVersion + "',";
			}
			catch (SQLException errString) {
				sTmp = sTmp + "'JDBC Driver Version       : " + errString.getMessage() + "',";
			}
				
			try {
				maxConnect = dbInfo.getMaxConnections();
				sTmp = sTmp + "'Max. Database Connections : " + maxConnect + "',";
			}
			catch (SQLException errString) {
				sTmp = sTmp + "'Max. Database Connections : " + errString.getMessage() + "',";
			}

			
			try {
				userName = dbInfo.getUserName();		
				sTmp = sTmp + "'Current User Name         : " + userName + "',";
			}
			catch (SQLException errString) {
				sTmp = sTmp + "'Current User Name         : " + errString.getMessage() + "',";
			}

			try {
				databaseURL = dbInfo.getURL();
				sTmp = sTmp + "'Database URL              : " + databaseURL + "',";
			}
			catch (SQLException errString) {
				sTmp = sTmp + "'Database URL              : " + errString.getMessage() + "',";
			}
				
			try {
				// The last field ends without a trailing comma, unlike the ones before it.
				if( dataConnHandle.getAutoCommit() )
					sTmp = sTmp + "'Auto Commit Transactions  : " + "True" + "'";
				else		
					sTmp = sTmp + "'Auto Commit Transactions  : " + "False" + "'";
			}
			catch (SQLException errString) {
				sTmp = sTmp + "'Auto Commit Transactions  : " + errString.getMessage() + "'";
			}
								
			// Driver-supplied text can hold line feeds or carriage returns; both become spaces so
			// the result stays one line of quoted, comma-separated fields.
			if( sTmp.indexOf( '\n' ) != -1 ) {
				sTmp = sTmp.replace( '\n', ' ' );
			}
				
			if( sTmp.indexOf( '\r' ) != -1 ) {
				sTmp = sTmp.replace( '\r', ' ' );
			}
			}
			catch (SQLException errString) {
				// Reached only when getMetaData itself fails; any fields already appended stay in
				// front of this message.
				sTmp = sTmp + "'Cannot Ping the Database Connection'";
			}
		}
		else
			sTmp = sTmp + "'Cannot Ping the Database Connection'";
		
		return( sTmp );
	} 
	
	//
	//	queryTimeOut
	//
	//  Method to set and return the number of seconds for query time out
	//
	public int queryTimeOut(  Statement JDBCStatement, int timeOutSeconds ) {
		// -1 marks failure, since a valid timeout is zero or more seconds.
		int queryTimeOut = -1;
		
	
		try {
			// The value read back is the timeout in effect, which may differ from the one
			// requested.
			JDBCStatement.setQueryTimeout( timeOutSeconds );
	 		queryTimeOut = JDBCStatement.getQueryTimeout();
		}
		
		catch (SQLException errString) {
			queryTimeOut = -1;
		}
		
		return queryTimeOut;
	}
	
	//	queryTimeOut
	//
	//  Method to return a the number of seconds for query time out
	//
	public int queryTimeOut(  Statement JDBCStatement ) {
		int queryTimeOut = -1;
	
		try {
			queryTimeOut = JDBCStatement.getQueryTimeout();
		}
		
		catch (SQLException errString) {
			queryTimeOut = -1;
		}
		
		return queryTimeOut;
	}
	
	//	queryErrorMessage
	//
	//  Method to return the current error message
	//
	public String queryErrorMessage(  Statement JDBCStatement ) {
		String errorTextOut = errorMessage;
		
		try {
			// The last stored error, unless this cheap call fails with its own; an empty string
			// means no error.
			JDBCStatement.getQueryTimeout();
		}
		
		catch (SQLException errString) {
			errorTextOut = errString.getMessage();
		}
		
		return errorTextOut;
	}
	//	statementErrorMessage
	//
	//  Method to return the last stored error message
	//
	public String statementErrorMessage(  Statement JDBCStatement ) {
		// The Statement argument is ignored; this returns the last message stored by an execute
		// method.
		return errorMessage;
	}
	// Same as above, without parameters
	//
	public String statementErrorMessage() {
		return errorMessage;
	}	
	
	//	closeSqlStatement
	//
	//  Method to close a cursor
	//
	public String closeSqlStatement(  Statement JDBCStatement ) {
		String statusCloseVal = "";
		
	 	try {
	 		JDBCStatement.close();
  			// Any later use of this Statement or of a ResultSet obtained from it follows a close.
  			statusCloseVal = "Cursor closed";
		}
		
		catch (SQLException errString) {
			statusCloseVal = errString.getMessage();
		}

		return statusCloseVal;
	}
}

/*
 * Wraps java.sql.Driver and DriverManager so callers can query drivers and manage the
 * DriverManager registry. The constructor tries to load an ODBC bridge driver class, so that a
 * bridge on the class path can register itself before any URL lookup. Most wrappers catch failures
 * and return -1, false, null or nothing. driverJdbc and the DriverManager pass-throughs let
 * exceptions reach the caller.
 */
package com.mathworks.toolbox.database;

import com.mathworks.jmi.AutoConvertStringToMatlabChar;

import java.io.PrintStream;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Properties;

public class databaseDrivers implements AutoConvertStringToMatlabChar{
   
   /**
    * The second class name is tried only when the first cannot be loaded, and failure of both is
    * ignored, so construction succeeds even when neither bridge is available.
    */
   public databaseDrivers()
   {
      try {
         Class.forName("com.ms.jdbc.odbc.JdbcOdbcDriver");
      } catch (Exception e1) {
         try {
            Class.forName( "sun.jdbc.odbc.JdbcOdbcDriver" );
         } catch (Exception e2) {
        }
      }
   }

   public boolean driverJdbc(Driver driver)
   {
      return driver.jdbcCompliant();
   }
   
   public int driverMajorVersion(Driver driver)
   {
      int result = -1;
      try {
         result = driver.getMajorVersion();
      } catch (Exception e) {
         result = -1;
      }
      return result;
   }
   
   /**
    * The empty catch leaves the initial -1 in place, which gives the same result as the explicit
    * reset in driverMajorVersion.
    */
   public int driverMinorVersion(Driver driver)
   {
      int result = -1;
      try {
         result = driver.getMinorVersion();
      } catch (Exception e) {
        
      }
      return result;
   }
   
   /**
    * Null when the driver throws.
    */
   public DriverPropertyInfo[] driverPropertyInfo(Driver driver, String URL)
   {
      DriverPropertyInfo[] result = null;
      // An empty Properties is passed, so the driver reports its properties for the URL without
      // any values from the caller.
      Properties propInfo = new Properties();
      try {
         result = driver.getPropertyInfo(URL,propInfo);
      } catch (Exception e) {
         result = null;
      }
      return result;
   }
   
   public Driver driverReturn(String URL)
   {
      Driver result = null;
      try {
         // DriverManager throws SQLException when no registered driver accepts the URL; in that
         // case this returns null.
         result = DriverManager.getDriver(URL);
      } catch (java.sql.SQLException e) {
         result = null;
      }
      return result;
   }
   
   public boolean driverURL(Driver driver,String URL)
   {
      boolean result = false;
      try {
         result = driver.acceptsURL(URL);
      } catch (java.sql.SQLException e) {
         result = false;
      }
      return result;
   }
   
   public boolean driverValid(Driver driver)
   {
      boolean result = false;
      try {
         // the driver counts as valid if it answers without throwing
         driver.getMajorVersion();
         result = true;
      } catch (Exception e) {
         result = false;
      }
      return result;
   }
   
   public void driversDeregisterDriver(Driver driver)
   {
      try {
         DriverManager.deregisterDriver(driver);
      } catch (java.sql.SQLException e) {
      }
   }
   
   /**
    * Each driver's toString is wrapped in quotes and followed by a comma, so two drivers give
    * 'd1','d2',; when no driver is registered the result is the empty string.
    */
   public String driversGetDrivers()
   {
      String result = "";
      Enumeration driverEnumList = DriverManager.getDrivers();
      while(driverEnumList.hasMoreElements())
      {
         String stringDriver = "'"+driverEnumList.nextElement() + "'";

         result = result + stringDriver + ",";
      }
      return result;
   }
   
   public int driversGetLoginTimeout()
   {
      return DriverManager.getLoginTimeout();
   }
   
   public PrintStream driversGetLogStream()
   {
      return DriverManager.getLogStream();
   }
   
   public void driversPrintLn(String message)
   {
      DriverManager.println(message);
   }
   
   public void driversRegisterDriver(Driver driver)
   {
      try {
         DriverManager.registerDriver(driver);
      } catch (java.sql.SQLException e) {
      }
   }
   
   public void driversSetLoginTimeout(int loginTimeout)
   {
      DriverManager.setLoginTimeout(loginTimeout);
   }
   
   /**
    * Loads the bridge, looks up the driver for a fixed ODBC data-source URL and asks it for
    * property info. The result is discarded and any failure is ignored, so nothing is printed.
    */
   public static void main(String[] args)
   {
      String uri = "jdbc:odbc:dbtoolboxdemo";
      Properties driverProperties = new Properties();
      Driver  theDriver = null;
      
    try {
       Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
       theDriver = DriverManager.getDriver(uri);
       theDriver.getPropertyInfo(uri, driverProperties);
    } catch (Exception e){     
    }
   }
}

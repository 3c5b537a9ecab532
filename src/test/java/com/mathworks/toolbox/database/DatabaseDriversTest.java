/*
 * Exercises databaseDrivers, a wrapper over DriverManager and Driver, in one pass. It finds a
 * driver by URL, asks it about URLs and versions, then lists, deregisters and re-registers it. It
 * also sets and reads the login timeout and the log stream. Each expected answer is read straight
 * from the H2 driver or DriverManager.
 */
package com.mathworks.toolbox.database;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Driver;
import java.sql.DriverManager;
import org.junit.Test;

public class DatabaseDriversTest
{
   @Test
   public void findsAsksListsAndRegistersDrivers() throws Exception
   {
      databaseDrivers drivers = new databaseDrivers();
      // A jdbc:odbc URL is expected to find a driver, the ODBC bridge.
      assertNotNull("the ODBC bridge is loaded", drivers.driverReturn("jdbc:odbc:dbtoolboxdemo"));
      String url = "jdbc:h2:mem:drivers";
      Driver h2 = drivers.driverReturn(url);
      assertTrue(drivers.driverURL(h2, url));
      assertFalse(drivers.driverURL(h2, "jdbc:nosuch:x"));
      assertTrue(drivers.driverValid(h2));
      assertEquals(h2.jdbcCompliant(), drivers.driverJdbc(h2));
      assertEquals(h2.getMajorVersion(), drivers.driverMajorVersion(h2));
      assertEquals(h2.getMinorVersion(), drivers.driverMinorVersion(h2));
      assertNotNull(drivers.driverPropertyInfo(h2, url));
      // driversGetDrivers lists each driver's toString in quotes followed by a comma.
      assertTrue(drivers.driversGetDrivers().contains("'" + h2 + "',"));
      drivers.driversDeregisterDriver(h2);
      assertFalse(drivers.driversGetDrivers().contains("'" + h2 + "',"));
      drivers.driversRegisterDriver(h2);
      assertSame(h2, drivers.driverReturn(url));

      drivers.driversSetLoginTimeout(7);
      assertEquals(7, drivers.driversGetLoginTimeout());
      // The login timeout is global DriverManager state, so it is put back to 0 for any later
      // test.
      drivers.driversSetLoginTimeout(0);
      ByteArrayOutputStream log = new ByteArrayOutputStream();
      PrintStream stream = new PrintStream(log);
      DriverManager.setLogStream(stream);
      assertSame(stream, drivers.driversGetLogStream());
      drivers.driversPrintLn("logged line");
      // The log stream is global too, so it is cleared before its text is checked.
      DriverManager.setLogStream(null);
      assertTrue(log.toString().contains("logged line"));

      databaseDrivers.main(new String[0]);
   }

   @Test
   public void unknownUrlHasNoDriver()
   {
      assertNull(new databaseDrivers().driverReturn("jdbc:nosuch:x"));
   }
}

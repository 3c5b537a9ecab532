/*
 * Checks that a fetchTheData built with the extra true argument shows a debugWindow holding the
 * connection URL, the SQL and the fetched data, and that the window's Close button hides it.
 */
package com.mathworks.toolbox.database;

import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Robot;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;
import org.junit.Test;

public class DebugWindowTest
{
   @Test
   public void fetchWithTheFlagShowsTheWindowAndCloseHidesIt() throws Exception
   {
      Connection connection = DriverManager.getConnection("jdbc:h2:mem:window");
      connection.createStatement().execute("CREATE TABLE T (ID INT, NAME VARCHAR(10))");
      PreparedStatement insert = connection.prepareStatement("INSERT INTO T VALUES (?, ?)");
      insert.setInt(1, 1);
      insert.setString(2, "apple");
      insert.executeUpdate();
      String sql = "SELECT ID, NAME FROM T";
      ResultSet resultSet = connection.createStatement().executeQuery(sql);
      fetchTheData fetch = new fetchTheData(connection, resultSet, sql, true);
      Vector data = fetch.dataFetch(fetch.getValidResultSet(fetch.getTheMetaData()), "null", "NaN");

      debugWindow window = null;
      // The window is looked up among all frames, and the last visible debugWindow found is used.
      for(Frame frame : Frame.getFrames())
      {
         if(frame instanceof debugWindow && frame.isVisible())
         {
            window = (debugWindow) frame;
         }
      }
      assertNotNull("the debug window is shown", window);
      assertTrue(window.isShowing());
      // Components 1, 3 and 5 are expected to be the URL field, the SQL area and the data area;
      // the data area shows the data Vector's toString.
      assertEquals("jdbc:h2:mem:window", ((TextField) window.getComponent(1)).getText());
      assertEquals(sql, ((TextArea) window.getComponent(3)).getText());
      assertEquals("[1, apple]", ((TextArea) window.getComponent(5)).getText());
      assertEquals(data.toString(), ((TextArea) window.getComponent(5)).getText());

      // waitForIdle lets the event queue finish showing the window. invokeAndWait then sends the
      // click on the event thread and waits for the handler, so the visibility check comes after
      // it.
      new Robot().waitForIdle();
      debugWindow shown = window;
      EventQueue.invokeAndWait(() -> shown.closeButton.dispatchEvent(
         new ActionEvent(shown.closeButton, ActionEvent.ACTION_PERFORMED, "Close")));
      assertFalse(window.isVisible());
      window.dispose();
      connection.close();
   }
}

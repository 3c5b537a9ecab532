/*
 * Shows a connection string, a query and output text in a read-only AWT frame for inspection. The
 * constructor only stores the three strings and registers the frame as its own window listener.
 * The components are built and the frame is shown only when init is called afterwards, so the
 * strings must be set before init copies them into the text components. Closing the window or
 * pressing Close hides the frame instead of disposing it.
 */
package com.mathworks.toolbox.database;

import com.mathworks.jmi.AutoConvertStringToMatlabChar;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.sql.Connection;
import java.sql.ResultSet;

public class debugWindow extends Frame implements WindowListener, ActionListener, AutoConvertStringToMatlabChar
{
   /**
    * Set by the constructor and copied into the text components by init; changing them later does
    * not update a window already shown.
    */
   String connectionString;
   String databaseQuery;
   String outputData;
   Connection dbConnection;
   ResultSet rSet;
   Button closeButton;

   public void windowClosed(WindowEvent e)
   {
   }

   public void windowDeiconified(WindowEvent e)
   {
   }

   public void windowIconified(WindowEvent e)
   {
   }

   /**
    * Activation and opening both force the frame visible again; only windowClosing and the Close
    * button hide it.
    */
   public void windowActivated(WindowEvent e)
   {

      setVisible(true);

   }
   public void windowDeactivated(WindowEvent e)
   {
   }

   public void windowOpened(WindowEvent e)
   {
      setVisible(true);
   }

   /**
    * Hiding instead of disposing keeps the frame and its components alive, so the same object can
    * be shown again without another init.
    */
   public void windowClosing(WindowEvent e)
   {
      setVisible(false);
   }
   debugWindow(String title, String connection_String, String database_Query, String output_Data)
   {
      super(title);
      connectionString = connection_String;
      databaseQuery = database_Query;
      outputData = output_Data;
      addWindowListener(this);

   }

   public void init()
   {
      // One constraints object is reused for every component; GridBagLayout.setConstraints stores
      // a copy, so changing a field afterwards only affects components placed later.
      GridBagLayout layout = new GridBagLayout();
      GridBagConstraints constraints = new GridBagConstraints();
      setFont(new Font("Times-Bold", Font.BOLD, 12));
      setLayout(layout);
      constraints.fill = GridBagConstraints.NONE;
      constraints.weightx = 0.0D;
      // The label sits just before the URL field. The field then takes REMAINDER and ends that row.
      constraints.gridwidth = GridBagConstraints.RELATIVE;
      constraints.anchor = GridBagConstraints.NORTH;
      setBackground(Color.white);
      Label urlLabel = new Label("Database URL : ", Label.LEFT);
      layout.setConstraints(urlLabel, constraints);
      add(urlLabel);
      TextField urlTextField = new TextField(30);
      urlTextField.setEditable(false);
      urlTextField.setText(connectionString);
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      layout.setConstraints(urlTextField, constraints);
      add(urlTextField);
      // From here on every component gets REMAINDER, so each one starts its own row.
      constraints.fill = GridBagConstraints.BOTH;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      Label databaseQueryLabel = new Label ("SQL Statement: ", Label.LEFT );
      layout.setConstraints(databaseQueryLabel,constraints);
      add(databaseQueryLabel);
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      // HORIZONTAL fill with weightx 1 lets the query area stretch with the window width; these
      // values stay in force for the label, data area and button that follow.
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.weightx = 1.0D;
      TextArea databaseQueryTextField=new TextArea(databaseQuery,3,750);
      databaseQueryTextField.setEditable(false);
      layout.setConstraints(databaseQueryTextField,constraints);
      add(databaseQueryTextField);
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.weightx = 1;
      Label dataRetrievedLabel = new Label ("Data Retrieved : ", Label.LEFT);
      layout.setConstraints(dataRetrievedLabel, constraints);
      add(dataRetrievedLabel);
      TextArea dataRetrievedTextField = new TextArea(outputData, 9, 750);
      dataRetrievedTextField.setEditable(false);
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      layout.setConstraints(dataRetrievedTextField,constraints);
      add(dataRetrievedTextField);
      closeButton = new Button("Close");
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      // SOUTHWEST only places the button within its cell; the inherited HORIZONTAL fill still
      // stretches it across the row.
      constraints.anchor=GridBagConstraints.SOUTHWEST;
      layout.setConstraints(closeButton,constraints);
      closeButton.addActionListener(this);
      add(closeButton);
      setSize(500,450);
      setVisible(true);

   }

   public void actionPerformed(ActionEvent e)
   {
      // Comparing the event source with the stored button keeps other action events from hiding
      // the window.
      if (e.getSource() == closeButton) {
            setVisible(false);

            System.gc();
      }
   }
}
/**
debuger window to use in conjunction with the fetch jdbc data for debugging.

*/

package com.mathworks.toolbox.database;

/**
 * Common superclass of sqlExec and fetchTheData.
 */
public class databaseConnect
{
}

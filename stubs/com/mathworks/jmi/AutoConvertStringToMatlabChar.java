/*
 * Stand-in for the host program's marker interface of the same name. The host program that loads
 * these classes is not here; the classes only implement it, so it has no members.
 */
package com.mathworks.jmi;

public interface AutoConvertStringToMatlabChar
{
}

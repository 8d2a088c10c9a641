/*
 * Static mutable list of custom logger levels, shared across the whole library.
 */
package fr.ralberex.loggerlib;

import fr.ralberex.loggerlib.custom.LoggerLevel;

import java.util.ArrayList;

public class Var {

    public static ArrayList<LoggerLevel> customsLevels = new ArrayList<LoggerLevel>();

}

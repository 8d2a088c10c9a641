package fr.ralberex.loggerlib;

import fr.ralberex.loggerlib.custom.LoggerLevel;

/**
 * Creates the loggers and registers the custom levels
 */
public class LoggerRegister {

    /**
     * Register a logger
     *
     * @param name the name
     * @return the logger
     */
    public static Logger registerLogger(final String name) {
        return new Logger(name);
    }

    /**
     * Register a basic logger
     *
     * @param name the name
     * @return the basic logger
     */
    public static BasicLogger registerBasicLogger(final String name) {
        return new BasicLogger(name);
    }

    /**
     * Register a custom level, at the next index of Var.customsLevels
     *
     * @param level the level
     */
    public static void registerCustomLoggerLevel(final LoggerLevel level) {
        Var.customsLevels.add(level);
    }
}

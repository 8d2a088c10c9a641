package fr.ralberex.loggerlib.custom;

/**
 * A custom logger level
 */
public class LoggerLevel {

    /**
     * the name
     */
    private final String name;

    /**
     * The constructor
     *
     * @param name the name
     */
    public LoggerLevel(final String name) {
        this.name = name;
    }

    /**
     * Get the name
     *
     * @return the name
     */
    public String getName() {
        return name;
    }
}

package fr.ralberex.loggerlib;

/**
 * A logger that prints infos and errors under its name
 */
public class BasicLogger {

    /**
     * the name
     */
    protected final String name;

    /**
     * The constructor
     *
     * @param name the name
     */
    public BasicLogger(final String name) {
        this.name = name;
    }

    /**
     * Log an info
     *
     * @param message the message
     */
    public void info(final String message) {
        System.out.println("[" + name + "] [INFO] " + message);
    }

    /**
     * Log an error
     *
     * @param message the message
     */
    public void error(final String message) {
        System.err.println("[" + name + "] [ERROR] " + message);
    }
}

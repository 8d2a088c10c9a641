package fr.ralberex.loggerlib;

/**
 * A logger that can also log with the custom levels
 */
public class Logger extends BasicLogger {

    /**
     * The constructor
     *
     * @param name the name
     */
    public Logger(final String name) {
        super(name);
    }

    /**
     * Log with a custom level
     *
     * @param index   the index of the level in Var.customsLevels
     * @param message the message
     */
    public void custom(final int index, final String message) {
        System.out.println("[" + name + "] [" + Var.customsLevels.get(index).getName() + "] " + message);
    }
}

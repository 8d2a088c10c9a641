package fr.ralberex.file.properties;

import fr.ralberex.loggerlib.Logger;
import fr.ralberex.loggerlib.LoggerRegister;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The properties writer
 */
public class PropertiesWriter {

    /**
     * the file
     */
    private File file;

    /**
     * the properties object
     */
    private Properties prop = new Properties();

    /**
     * the logger
     */
    private Logger logger = LoggerRegister.registerLogger(PropertiesWriter.class.getSimpleName());

    /**
     * Load the given file, which may not exist yet
     *
     * @param file the file
     */
    public void load(final File file) {
        this.file = file;
        prop = new Properties();
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                prop.load(in);
            } catch (IOException e) {
                logger.error("Can't read " + file.getName() + " !");
            }
        }
    }

    /**
     * Set the value of the key and store it in the file at once
     *
     * @param key   the key
     * @param value the value
     */
    public void set(final String key, final String value) {
        prop.setProperty(key, value);
        try (OutputStream out = new FileOutputStream(file)) {
            prop.store(out, null);
        } catch (IOException e) {
            logger.error("Can't write " + file.getName() + " !");
        }
    }
}

package fr.ralberex.file.properties;

import fr.ralberex.loggerlib.Logger;
import fr.ralberex.loggerlib.LoggerRegister;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The properties reader
 */
public class PropertiesReader {

    /**
     * the file
     */
    private File file;

    /**
     * the properties object
     *
     * @see Properties
     */
    private Properties prop;

    /**
     * the stream
     *
     * @see InputStream
     */
    private InputStream in;

    /**
     * the logger
     *
     * @see Logger
     */
    private Logger logger = LoggerRegister.registerLogger(PropertiesReader.class.getSimpleName());

    /**
     * the constructor without any parameters
     */
    public PropertiesReader() {
    }

    /**
     * Load the given file
     *
     * @param file the file
     */
    public void load(File file) {
        if (file.exists()) {
            this.file = file;
            prop = new Properties();
            try {
                in = new FileInputStream(file);
                prop.load(in);
                in.close();
            } catch (IOException e) {
                logger.error("Can't instance the reader !");
            }
        } else {
            logger.error("The file " + file.getName() + " does not exist !");
        }
    }

    /**
     * The constructor
     *
     * @param file the file
     */
    public PropertiesReader(File file) {
        if (file.exists()) {
            this.file = file;
            prop = new Properties();
            try {
                in = new FileInputStream(file);
                prop.load(in);
            } catch (IOException e) {
                logger.error("Can't instance the reader");
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        logger.error("Can't close the reader !");
                    }
                }
            }
        } else {
            logger.error("The file " + file.getName() + " does not exist !");
        }
    }

    /**
     * the constructor
     *
     * @param in the stream
     */
    public PropertiesReader(InputStream in) {
        try {
            prop = new Properties();
            this.in = in;
            prop.load(this.in);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Get the value by its key
     *
     * @param key the key
     * @return the value
     */
    public String get(final String key) {
        return prop.getProperty(key);
    }

    /**
     * Get the file
     *
     * @return the file
     */
    public File getFile() {
        return file;
    }
}

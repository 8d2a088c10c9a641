package fr.ralberex.file.properties.minecraft;

import fr.ralberex.file.properties.PropertiesReader;
import fr.ralberex.loggerlib.BasicLogger;
import fr.ralberex.loggerlib.LoggerRegister;

import java.io.File;

/**
 * The minecraft lang reader
 */
public class MinecraftLangReader {

    /**
     * The basic logger
     *
     * @see BasicLogger
     */
    private static BasicLogger logger = LoggerRegister.registerBasicLogger(MinecraftLangReader.class.getSimpleName());

    /**
     * the file
     */
    private File file;

    /**
     * The reader
     */
    private PropertiesReader pr;

    /**
     * The constructor without parameters
     */
    public MinecraftLangReader() {
    }

    /**
     * The constructor
     *
     * @param configFile the file
     */
    public MinecraftLangReader(final File configFile) {
        this.file = configFile;
        pr = new PropertiesReader();
        pr.load(file);
    }

    /**
     * Initialize the file
     *
     * @param configFile the config file
     */
    public void initFile(final File configFile) {
        this.file = configFile;
        pr = new PropertiesReader();
        pr.load(file);
    }

    /**
     * Get the value by its key
     *
     * @param key the key
     * @return the value
     */
    public String get(final String key) {
        return pr.get(key).replace("&", "§");
    }

    /**
     * Get the file
     *
     * @return the file
     */
    public File getLangFile() {
        return this.file;
    }
}

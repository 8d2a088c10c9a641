package fr.ralberex.file;

import fr.ralberex.loggerlib.Logger;
import fr.ralberex.loggerlib.LoggerRegister;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * The files utils
 */
public class FilesUtils {

    /**
     * the logger
     */
    private static Logger logger = LoggerRegister.registerLogger(FilesUtils.class.getSimpleName());

    /**
     * Write what the url serves into the file (a failure is logged)
     *
     * @param url  the url
     * @param path the path of the file
     */
    public static void downloadFromUrl(final String url, final String path) {
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, Paths.get(path), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            logger.error("Can't download " + url + " : " + e);
        }
    }
}

/*
 * Opens a zip archive once in the constructor and writes its entries out under a destination
 * folder, logging I/O failures instead of throwing them. A failed open leaves the archive null,
 * and then extractAll and close do nothing, so callers can always run open, extract, close without
 * checks. Close only after extracting, since extraction reads from the same open archive.
 */
package fr.ralberex.file.zip;

import fr.ralberex.loggerlib.Logger;
import fr.ralberex.loggerlib.LoggerRegister;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The zip decompresser
 */
public class ZipDecompresser {

    /**
     * the logger
     */
    private static Logger logger = LoggerRegister.registerLogger(ZipDecompresser.class.getSimpleName());

    /**
     * the archive, null when it can't be opened
     */
    private ZipFile zip;

    /**
     * The constructor
     *
     * @param file the archive
     */
    public ZipDecompresser(final File file) {
        try {
            zip = new ZipFile(file);
        } catch (IOException e) {
            logger.error("Can't open the archive " + file + " : " + e);
        }
    }

    /**
     * Extract every entry, folders included, under the destination
     *
     * @param destination the destination folder
     */
    public void extractAll(final String destination) {
        // A null archive means the constructor failed and has already logged why.
        if (zip == null) {
            return;
        }
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Entry names are resolved under the destination, so "natives/" gives a folder and
                // "assets/indexes/1.8.json" a file two folders below it.
                File out = new File(destination, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // The parent folders are made for each file because an archive may list a file
                // with no entry of its own for its folders.
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry)) {
                    Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } catch (IOException e) {
            // The first failing entry ends the whole loop; files written before it stay on disk.
            logger.error("Can't extract " + zip.getName() + " : " + e);
        }
    }

    /**
     * Close the archive
     */
    public void close() {
        try {
            if (zip != null) {
                zip.close();
            }
        } catch (IOException e) {
            logger.error("Can't close the archive : " + e);
        }
    }
}

/*
 * Unit tests for the file, properties, zip and logger helpers, each working only inside a JUnit
 * temporary folder. They check that one key reads the same from a file or a stream, that language
 * values turn & into §, that extraction rebuilds folders and files, and that logger lines carry
 * the name and level. The last test expects a failed download followed by extraction of the absent
 * archive to throw nothing and leave the folder empty.
 */
package fr.ralberex;

import fr.ralberex.file.FilesUtils;
import fr.ralberex.file.properties.PropertiesReader;
import fr.ralberex.file.properties.minecraft.MinecraftLangReader;
import fr.ralberex.file.zip.ZipDecompresser;
import fr.ralberex.loggerlib.Logger;
import fr.ralberex.loggerlib.LoggerRegister;
import fr.ralberex.loggerlib.Var;
import fr.ralberex.loggerlib.custom.LoggerLevel;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LibrariesTest {

    /**
     * The rule gives each test a fresh folder, so the files and the emptiness check never see what
     * another test wrote.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void propertiesReaderReadsFilesAndStreams() throws Exception {
        File file = temp.newFile("infos.properties");
        Files.write(file.toPath(), "username=Bob\n".getBytes(StandardCharsets.UTF_8));
        PropertiesReader loaded = new PropertiesReader();
        loaded.load(file);
        assertEquals("Bob", loaded.get("username"));
        assertEquals("Bob", new PropertiesReader(file).get("username"));
        // The same key is read three ways: load after construction, the file constructor and the
        // stream constructor.
        assertEquals("Bob", new PropertiesReader(new ByteArrayInputStream("username=Bob".getBytes(StandardCharsets.UTF_8))).get("username"));
    }

    @Test
    public void minecraftLangReaderTurnsAmpersandsIntoSectionSigns() throws Exception {
        File file = temp.newFile("en_US.lang");
        Files.write(file.toPath(), "menu.play=&aPlay &lnow\n".getBytes(StandardCharsets.UTF_8));
        // Each & is expected as §, so "&aPlay &lnow" reads as "§aPlay §lnow".
        assertEquals("§aPlay §lnow", new MinecraftLangReader(file).get("menu.play"));
    }

    @Test
    public void loggerPrintsInfosAndCustomLevelsByIndex() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output goes to a buffer so the printed lines can be compared, and finally
        // restores it even if logging throws.
        System.setOut(new PrintStream(printed, true));
        try {
            Logger logger = LoggerRegister.registerLogger("Test");
            LoggerRegister.registerCustomLoggerLevel(new LoggerLevel("Custom"));
            LoggerRegister.registerCustomLoggerLevel(new LoggerLevel("Other"));
            logger.info("hello");
            // Var.customsLevels is shared by the whole JVM and may already hold levels, so the
            // index counts from the end: with two levels just added, size minus 2 points at
            // "Custom".
            logger.custom(Var.customsLevels.size() - 2, "custom hello");
        } finally {
            System.setOut(out);
        }
        // Carriage returns are dropped so the expected text holds with either line ending.
        assertEquals("[Test] [INFO] hello\n[Test] [Custom] custom hello\n", printed.toString().replace("\r", ""));
    }

    @Test
    public void zipDecompresserExtractsFoldersAndFiles() throws Exception {
        File archive = temp.newFile("game.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
            // A name ending in "/" makes a folder entry; the JSON file has no entries for its
            // folders, so extraction must create them itself.
            zip.putNextEntry(new ZipEntry("natives/"));
            zip.putNextEntry(new ZipEntry("assets/indexes/1.8.json"));
            zip.write("{}".getBytes(StandardCharsets.UTF_8));
        }
        File destination = temp.newFolder("game");
        ZipDecompresser decompresser = new ZipDecompresser(archive);
        decompresser.extractAll(destination + "/");
        decompresser.close();
        assertTrue(new File(destination, "natives").isDirectory());
        assertEquals("{}", new String(Files.readAllBytes(new File(destination, "assets/indexes/1.8.json").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void failedDownloadsAndMissingArchivesAreLoggedNotThrown() throws Exception {
        File target = new File(temp.getRoot(), "minecraft.zip");
        // The connection to this local address is expected to fail, so only an error is logged and
        // no file is written.
        FilesUtils.downloadFromUrl("http://127.0.0.1:1/minecraft.zip", target.getPath());
        ZipDecompresser decompresser = new ZipDecompresser(target);
        decompresser.extractAll(temp.getRoot() + "/");
        decompresser.close();
        // An empty root shows that the download left no partial file and that extracting the
        // absent archive wrote nothing.
        assertEquals(0, temp.getRoot().list().length);
    }
}

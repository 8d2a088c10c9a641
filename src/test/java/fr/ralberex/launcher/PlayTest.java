/*
 * End-to-end tests that run the launcher in a separate JVM with its own user.home, so the game and
 * the mods plugin start as child processes and their printed lines can be read. main is that
 * child's entry point: it starts the program, then plays, quits or opens the mods plugin as its
 * arguments say, while run starts it and collects its output up to a marker. Class setup prepares
 * one home with the game already extracted, used by every test but the first-play one, which
 * starts from an emptied home.
 */
package fr.ralberex.launcher;

import fr.ralberex.file.zip.ZipDecompresser;
import fr.ralberex.launcher.frame.launcher.LauncherFramePanel;
import fr.ralberex.launcher.frame.settings.SettingsFramePanel;
import org.junit.BeforeClass;
import org.junit.Test;
import standin.StandInServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The program started in its own JVM, whose output carries what the game and the plugin print.
 */
public class PlayTest {

    /**
     * The folder the server serves files from, minecraft.zip among them.
     */
    private static final File FILES = new File("target/stand-in-files");
    private static final File INSTALLED = new File("target/installed-home").getAbsoluteFile();
    private static String url;

    /**
     * Starts the program, then, after args[0]: plays with the username args[1] and password args[2], quits under
     * args[1], or starts the mods plugin.
     */
    public static void main(String[] args) throws Exception {
        Main.main(new String[0]);
        // Printed so the parent process can see which username the launcher restored.
        System.out.println("Username field: " + LauncherFramePanel.usernameField.getText());
        if (args[0].equals("mods")) {
            // main returns at once after queuing the click; the plugin's lines are expected later
            // on the same output.
            SwingUtilities.invokeLater(SettingsFramePanel.mods::doClick);
            return;
        }
        LauncherFramePanel.usernameField.setText(args[1]);
        // With no third argument the password is empty, which makes Launcher.getResponse build an
        // offline profile from the username.
        LauncherFramePanel.passwordField.setText(args.length > 2 ? args[2] : "");
        LauncherTest.click(args[0].equals("quit") ? LauncherFramePanel.quit : LauncherFramePanel.play);
    }

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 gives a free port; this address is passed to each child as both launcher.files
        // and launcher.auth.
        url = "http://127.0.0.1:" + new StandInServer(0, LauncherTest.ACCOUNTS, FILES).port() + "/";
        LauncherTest.delete(INSTALLED);
        // Extracting the game archive into .redcraft in advance makes this home count as
        // installed, so its tests are expected to skip the download.
        new ZipDecompresser(new File(FILES, "minecraft.zip")).extractAll(INSTALLED + "/.redcraft/");
        // ram.option is written here by a later test, so its folder must exist.
        new File(INSTALLED, ".redcraft/launcher").mkdirs();
    }

    @Test
    public void firstPlayDownloadsAndExtractsTheGameThenStartsIt() throws Exception {
        File home = new File("target/fresh-home").getAbsoluteFile();
        LauncherTest.delete(home);
        // Stopping at the heap line is safe because the game prints it after its arguments line.
        String output = run(home, "Stand-in game maximum heap", "play", "Bob");
        assertTrue(output, output.contains("Téléchargement du jeu...") && output.contains("Extraction du jeu..."));
        assertTrue(new File(home, ".redcraft/libs/standin.jar").isFile());
        // The trailing space stops a longer name starting with "Bob" from matching.
        assertTrue(output, output.contains("Stand-in game arguments: --username=Bob "));
    }

    @Test
    public void playWithoutPasswordPlaysOfflineUnderTheUsername() throws Exception {
        String output = run(INSTALLED, "Stand-in game maximum heap", "play", "Alice");
        assertTrue(output, output.contains("Selected profile : Alice") && output.contains("--username=Alice "));
    }

    @Test
    public void acceptedSignInPlaysWithTheServerProfileAndToken() throws Exception {
        String output = run(INSTALLED, "Stand-in game maximum heap", "play", "player", "secret");
        assertTrue(output, output.contains("Selected profile : player"));
        // The token is expected as 32 hex characters, between the username and the next argument.
        assertTrue(output, output.matches("(?s).*Stand-in game arguments: --username=player --accessToken [0-9a-f]{32} .*"));
    }

    @Test
    public void installedGameStartsWithTheRamChoice() throws Exception {
        // Writing "1" before starting is expected to give the game a 2048 MB maximum heap.
        Files.write(new File(INSTALLED, ".redcraft/launcher/ram.option").toPath(), "1".getBytes(StandardCharsets.UTF_8));
        String output = run(INSTALLED, "Stand-in game maximum heap", "play", "Dave");
        assertFalse(output, output.contains("Téléchargement du jeu..."));
        assertTrue(output, output.contains("--username=Dave ") && output.contains("Stand-in game maximum heap: 2048 MB"));
    }

    @Test
    public void quitSavesTheUsernameForTheNextStart() throws Exception {
        // A null marker reads to the end of the output, so the quitting child has finished saving
        // before the next start.
        run(INSTALLED, null, "quit", "Carol");
        assertTrue(run(INSTALLED, "Username field:", "mods").contains("Username field: Carol"));
    }

    @Test
    public void modsButtonStartsThePluginAndRelaysItsOutput() throws Exception {
        assertTrue(run(INSTALLED, "Stand-in mods plugin started", "mods").contains("Stand-in mods plugin started"));
    }

    // The output of the program started on the home, up to the first line holding the marker (null: to its end).
    private static String run(File home, String marker, String... args) throws Exception {
        home.mkdirs();
        // The same java and classpath as this test, with user.home set to the given home, so
        // Launcher.DIR lands under it.
        List<String> command = new ArrayList<>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Duser.home=" + home.getAbsolutePath(), "-Dlauncher.files=" + url, "-Dlauncher.auth=" + url,
                "-cp", System.getProperty("java.class.path"), PlayTest.class.getName()));
        command.addAll(Arrays.asList(args));
        // Error output is merged in so logged errors also appear in the collected text.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Destroys a hung child after 60 seconds, which ends the stream and so the reading loop.
        Executors.newSingleThreadScheduledExecutor().schedule(process::destroy, 60, TimeUnit.SECONDS);
        StringBuilder output = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            // The marker is checked before each read, so reading stops right after the line that
            // holds it; with a null marker it runs until the stream ends.
            while ((marker == null || output.indexOf(marker) < 0) && (line = reader.readLine()) != null) {
                output.append(line).append('\n');
            }
        } finally {
            // The child is killed once the marker is seen, since the launcher window would
            // otherwise keep it running.
            process.destroy();
        }
        return output.toString();
    }
}

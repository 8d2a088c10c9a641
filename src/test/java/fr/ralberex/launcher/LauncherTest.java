/*
 * Integration tests that start the whole launcher once in this JVM on an emptied launcher folder,
 * with its file and sign-in addresses pointed at a local StandInServer through the launcher.files
 * and launcher.auth settings. The tests then drive the shared Swing windows by dispatching events
 * and poll until the result shows, so each must leave the windows usable for the next. delete and
 * click are package-visible so PlayTest can use them.
 */
package fr.ralberex.launcher;

import fr.ralberex.launcher.frame.init.InitFrame;
import fr.ralberex.launcher.frame.init.InitFramePanel;
import fr.ralberex.launcher.frame.launcher.LauncherFrame;
import fr.ralberex.launcher.frame.launcher.LauncherFramePanel;
import fr.ralberex.launcher.frame.settings.SettingsFramePanel;
import fr.ralberex.launcher.lang.Lang;
import fr.ralberex.loggerlib.Var;
import fr.theshark34.openlauncherlib.util.ramselector.AbstractOptionFrame;
import org.junit.BeforeClass;
import org.junit.Test;
import standin.StandInServer;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The program started in this JVM on a fresh home, against the stand-in server.
 */
public class LauncherTest {

    /**
     * The accounts the server checks sign-ins against; PlayTest uses the same file.
     */
    static final File ACCOUNTS = new File("stubs/server/accounts.properties");

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 lets the system pick a free port, which port() then gives back.
        StandInServer server = new StandInServer(0, ACCOUNTS, new File("target/stand-in-files"));
        // These must be set before Launcher is first touched, since its FILES_URL and AUTH_URL are
        // static finals read from these settings when the class loads.
        System.setProperty("launcher.files", "http://127.0.0.1:" + server.port() + "/");
        System.setProperty("launcher.auth", "http://127.0.0.1:" + server.port() + "/");
        // Removing the folder makes this a first start, so the checks below see only files the
        // launcher wrote itself.
        delete(Launcher.DIR);
        // The folder named by Utils.user is made so the launcher folder has a parent to go in.
        new File(Utils.user).mkdirs();
        Main.main(new String[0]);
    }

    @Test
    public void startCreatesTheLauncherFilesThenShowsTheMainWindow() {
        for (String name : new String[]{"infos.properties", "lang.info", "ram.option", "plugins/modadder.jar"}) {
            assertTrue(name, new File(Launcher.DIR, "launcher/" + name).isFile());
        }
        // A non-zero length shows the plugin was really fetched and not just created empty.
        assertTrue(new File(Launcher.DIR, "launcher/plugins/modadder.jar").length() > 0);
        // The launcher is expected to register its own level first, at index 0.
        assertEquals("Initialization", Var.customsLevels.get(0).getName());
        assertFalse(InitFrame.getInstance().isVisible());
        assertTrue(LauncherFrame.getInstance().isVisible());
    }

    @Test
    public void messagesComeFromTheLangFile() {
        // These French texts are expected to come from the language file the launcher fetched at
        // start.
        assertEquals("Lancement du launcher...", InitFramePanel.infoLabel.getText());
        assertEquals("Erreur", Lang.getLangFile().get("Error", "error"));
    }

    @Test
    public void playWithoutUsernameShowsTheBadUsernameError() throws Exception {
        // A username of a single space is expected to count as invalid.
        LauncherFramePanel.usernameField.setText(" ");
        click(LauncherFramePanel.play);
        assertTrue(closeDialog().startsWith("Pseudo invalide"));
        // The play button must come back enabled so later tests can click it again.
        waitFor(LauncherFramePanel.play::isEnabled);
    }

    @Test
    public void refusedSignInShowsTheServerMessage() throws Exception {
        LauncherFramePanel.usernameField.setText("player");
        LauncherFramePanel.passwordField.setText("wrong");
        click(LauncherFramePanel.play);
        // The dialog ends with the server's text, because Authenticator builds the exception
        // message from the answer's errorMessage.
        assertTrue(closeDialog().endsWith(": Invalid credentials. Invalid username or password."));
        waitFor(LauncherFramePanel.play::isEnabled);
        assertTrue(LauncherFramePanel.passwordField.isEnabled());
    }

    @Test
    public void minimizeIconifiesTheWindow() throws Exception {
        click(LauncherFramePanel.minimize);
        waitFor(() -> LauncherFrame.getInstance().getState() == Frame.ICONIFIED);
        // The window is set back to normal so later tests, such as the drag test, work on a shown
        // window.
        SwingUtilities.invokeAndWait(() -> LauncherFrame.getInstance().setState(Frame.NORMAL));
    }

    @Test
    public void draggingMovesTheWindow() throws Exception {
        LauncherFrame frame = LauncherFrame.getInstance();
        Robot robot = new Robot();
        // Waiting for idle lets pending events settle so the location read is current.
        robot.waitForIdle();
        Point from = frame.getLocationOnScreen();
        SwingUtilities.invokeAndWait(() -> {
            // Pressing at window point (10, 10) and dragging to (60, 40) moves the pointer by 50
            // and 30, so the window is expected 50 right and 30 down.
            frame.dispatchEvent(new MouseEvent(frame, MouseEvent.MOUSE_PRESSED, 0, 0, 10, 10, from.x + 10, from.y + 10, 1, false, MouseEvent.BUTTON1));
            frame.dispatchEvent(new MouseEvent(frame, MouseEvent.MOUSE_DRAGGED, 0, 0, 60, 40, from.x + 60, from.y + 40, 0, false, MouseEvent.BUTTON1));
        });
        robot.waitForIdle();
        assertEquals(new Point(from.x + 50, from.y + 30), frame.getLocation());
    }

    @Test
    public void settingsButtonShowsTheSettingsAndItsQuitGoesBack() throws Exception {
        click(LauncherFramePanel.settings);
        // The settings and launcher panels are cards of one parent; whichever is visible shows
        // which screen is up.
        waitFor(() -> visibleCard() instanceof SettingsFramePanel);
        click(SettingsFramePanel.quit);
        waitFor(() -> visibleCard() instanceof LauncherFramePanel);
    }

    @Test
    public void ramButtonSavesTheChoice() throws Exception {
        // Run on the event thread because the selector and its option frame are Swing components.
        SwingUtilities.invokeAndWait(() -> {
            SettingsFramePanel.ram.doClick();
            AbstractOptionFrame frame = (AbstractOptionFrame) SettingsFramePanel.selector.display();
            // Choosing index 2 is expected to be saved as the text "2" once the frame closes.
            frame.setSelectedIndex(2);
            // A closing event goes through the frame's own close handling, which is expected to
            // store the choice.
            frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
        });
        assertEquals("2", new String(Files.readAllBytes(new File(Launcher.DIR, "launcher/ram.option").toPath()), StandardCharsets.UTF_8));
    }

    static void delete(File folder) throws IOException {
        if (folder.exists()) {
            // Reverse order visits children before their folder, so each folder is already empty
            // when it is deleted.
            Files.walk(folder.toPath()).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
    }

    static void click(Component button) {
        // The click is queued on the event thread and goes straight to the component's listeners,
        // without moving the real pointer.
        SwingUtilities.invokeLater(() -> button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
    }

    private static Component visibleCard() {
        // Returns the first visible card, or null if none is visible.
        for (Component card : LauncherFrame.getPanel().getComponents()) {
            if (card.isVisible()) {
                return card;
            }
        }
        return null;
    }

    private static String closeDialog() throws Exception {
        // Polls up to 100 times, sleeping 100 ms after each empty pass, so a dialog has about ten
        // seconds to appear.
        for (int i = 0; i < 100; i++, Thread.sleep(100)) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    // An option pane dialog holds the JOptionPane as the first component of its
                    // content pane; the message is read before the dialog is disposed.
                    String message = ((JOptionPane) ((JDialog) window).getContentPane().getComponent(0)).getMessage().toString();
                    SwingUtilities.invokeLater(window::dispose);
                    return message;
                }
            }
        }
        throw new AssertionError("no dialog shown");
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The same ten-second polling; the last check fails the test if the condition never became
        // true.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }
}

/*
 * Login card of the main launcher frame: static Swinger buttons, a progress bar, a status label
 * and credential fields laid out by absolute coordinates over a painted background, with every
 * button event routed to onEvent. Quit stores the username through Saver into infos.properties and
 * exits; minimize iconifies the frame; settings flips the CardLayout to the settings card. Play
 * checks the username, then on a worker thread authenticates when a password was typed, downloads
 * and extracts the game archive when the assets folder is absent, and launches, moving the bar and
 * label through each stage.
 */
package fr.ralberex.launcher.frame.launcher;

import fr.ralberex.file.FilesUtils;
import fr.ralberex.file.zip.ZipDecompresser;
import fr.ralberex.launcher.Launcher;
import fr.ralberex.launcher.Main;
import fr.ralberex.launcher.lang.Lang;
import fr.litarvan.openauth.AuthenticationException;
import fr.theshark34.openlauncherlib.LaunchException;
import fr.theshark34.openlauncherlib.util.Saver;
import fr.theshark34.swinger.Swinger;
import fr.theshark34.swinger.colored.SColoredBar;
import fr.theshark34.swinger.colored.SColoredButton;
import fr.theshark34.swinger.event.SwingerEvent;
import fr.theshark34.swinger.event.SwingerEventListener;
import fr.theshark34.swinger.textured.STexturedButton;

import java.awt.Color;
import java.awt.Graphics;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * The main launcher panel
 */
public class LauncherFramePanel extends JPanel implements SwingerEventListener {

    /**
     * The instance
     *
     * @see LauncherFramePanel
     */
    private static LauncherFramePanel instance;

    /**
     * The real instance
     * @see LauncherFramePanel
     */
    private LauncherFramePanel panel = this;

    /**
     * The quit button
     *
     * @see STexturedButton
     */
    public static STexturedButton quit = new STexturedButton(Swinger.getResource("quit.png"));

    /**
     * The minimize button
     *
     * @see STexturedButton
     */
    public static STexturedButton minimize = new STexturedButton(Swinger.getResource("minimize.png"));

    /**
     * The play button
     *
     * @see STexturedButton
     */
    public static STexturedButton play = new STexturedButton(Swinger.getResource("button.png"));

    /**
     * The settings button
     *
     * @see STexturedButton
     */
    public static STexturedButton settings = new STexturedButton(Swinger.getResource("settings.png"));

    /**
     * The remove button
     *
     * @see SColoredButton
     */
    public static SColoredButton remove = new SColoredButton(Swinger.getTransparentWhite(130));

    /**
     * The bar
     *
     * @see SColoredBar
     */
    public static SColoredBar bar = new SColoredBar(Swinger.getTransparentWhite(150), Color.GREEN);

    /**
     * The info label
     *
     * @see JLabel
     */
    public static JLabel infoLabel = new JLabel();

    /**
     * The account username
     *
     * @see JTextField
     */
    public static JTextField usernameField = new JTextField();

    /**
     * The Account password
     *
     * @see JPasswordField
     */
    public static JPasswordField passwordField = new JPasswordField();

    /**
     * The saver
     *
     * @see Saver
     */
    public static Saver saver = new Saver(new File(Launcher.DIR + "/launcher/infos.properties"));

    /**
     * The constructor
     */
    public LauncherFramePanel() {
        // Each construction replaces the stored instance returned by getLauncherFramePanel.
        instance = this;
        this.setLayout(null);
        quit.setBounds(878, 8);
        quit.addEventListener(this);
        this.add(quit);
        minimize.setBounds(788, 8);
        minimize.addEventListener(this);
        this.add(minimize);
        // The textured buttons take their size from their images through the two-argument
        // setBounds; this colored button has no image, so it gets an explicit 50 by 50 size.
        remove.setBounds(738,8,50,50);
        remove.addEventListener(this);
        this.add(remove);
        play.setBounds(565, 429);
        play.addEventListener(this);
        this.add(play);
        settings.setBounds(7,8);
        settings.addEventListener(this);
        this.add(settings);
        // The play stages set 30, 60 and 90, so with a maximum of 90 the bar is full exactly when
        // the game launch starts.
        bar.setMaximum(90);
        bar.setBounds(7, 604, 961, 12);
        this.add(bar);
        // Prefills the name last saved on quit from infos.properties.
        usernameField.setText(saver.get("username"));
        usernameField.setBounds(599, 170, 294, 55);
        usernameField.setForeground(Color.WHITE);
        usernameField.setCaretColor(Color.WHITE);
        // The password field and the info label copy this derived 20-point font, so it has to be
        // set before they are configured.
        usernameField.setFont(usernameField.getFont().deriveFont(20.0F));
        usernameField.setOpaque(false);
        usernameField.setBorder(null);
        this.add(usernameField);
        passwordField.setBounds(599, 323, 294, 55);
        passwordField.setFont(usernameField.getFont());
        passwordField.setForeground(Color.WHITE);
        passwordField.setCaretColor(Color.WHITE);
        passwordField.setOpaque(false);
        passwordField.setBorder(null);
        this.add(passwordField);
        infoLabel.setBounds(7, 580, 961, 22);
        infoLabel.setHorizontalAlignment(SwingConstants.CENTER);
        infoLabel.setFont(usernameField.getFont());
        // The initial status text is fixed here rather than read from the language file.
        infoLabel.setText("Cliquez sur Jouer");
        infoLabel.setForeground(Color.WHITE);
        this.add(infoLabel);
    }

    @Override
    public void paintComponent(Graphics g) {
        // The background is stretched to the panel's current size on every repaint.
        g.drawImage(Swinger.getResource("launcher_background.png"), 0, 0, this.getWidth(), this.getHeight(), this);
    }

    @Override
    public void onEvent(SwingerEvent event) {
        if (event.getSource() == quit) {
            // Only the username is stored before exiting; the password field is not saved.
            saver.set("username", usernameField.getText());
            saver.save();
            System.exit(0);
        } else if (event.getSource() == minimize) {
            LauncherFrame.getInstance().setState(LauncherFrame.ICONIFIED);
        } else if (event.getSource() == settings) {
            // The card name has to match the name LauncherFrame used when adding the settings
            // panel.
            LauncherFrame.getCardLayout().show(LauncherFrame.getPanel(), "settings");
        } else if (event.getSource() == play) {
            // Inputs are disabled at once so play cannot be pressed again mid-run; every failure
            // path below re-enables them.
            enableFields(false);
            // Only spaces are stripped before the length check, so a name of three spaces counts
            // as empty and shows the error.
            if (usernameField.getText().replace(" ", "").length() == 0) {
                // The %classpackage% placeholder in the localized message is filled with a fixed
                // class name.
                JOptionPane.showMessageDialog(this,
                        Lang.getLangFile().get("Error", "badUsername").replace("%classpackage%", "fr.ralberex.launcher.frame.LauncherFramePanel"),
                        Lang.getLangFile().get("Error", "error"),
                        JOptionPane.ERROR_MESSAGE);
                enableFields(true);
                return;
            }
            // Authentication, download, extraction and launch run on a separate thread so the
            // event handler returns without waiting for them.
            Thread t = new Thread(() -> {
                // Launcher.auth is called only when a password was entered; an empty password goes
                // straight on to reading the response's selected profile.
                if(passwordField.getText().length() != 0) {
                    try {
                        Launcher.auth(usernameField.getText(), passwordField.getText());
                    } catch (AuthenticationException e) {
                        // The dialog fills %error% from the authentication error model; returning
                        // ends the worker thread with the inputs re-enabled.
                        JOptionPane.showMessageDialog(panel,
                                Lang.getLangFile().get("Error", "authError")
                                        .replace("%classpackage%", "fr.ralberex.launcher.frame.LauncherFramePanel")
                                        .replace("%error%", e.getErrorModel().getErrorMessage()),
                                Lang.getLangFile().get("Error", "error"),
                                JOptionPane.ERROR_MESSAGE);
                        enableFields(true);
                        return;
                    }
                }
                Main.logger.info("Selected profile : " + Launcher.getResponse().getSelectedProfile().getName());
                // An existing assets folder is taken to mean the game files are installed, which
                // skips the download and extraction.
                if (new File(Launcher.DIR + "/assets/").exists()) {
                    try {
                        bar.setValue(90);
                        infoLabel.setText(Lang.getLangFile().get("Messages", "launchGame"));
                        Main.logger.info(infoLabel.getText());
                        // On a successful launch the inputs stay disabled; only a LaunchException
                        // re-enables them.
                        Launcher.launch();
                    } catch (LaunchException e) {
                        JOptionPane.showMessageDialog(panel,
                                Lang.getLangFile().get("Error", "launchError")
                                        .replace("%error%", e.getMessage()),
                                Lang.getLangFile().get("Error", "error"),
                                JOptionPane.ERROR_MESSAGE);
                        enableFields(true);
                    }
                } else {
                    // Download stage: the bar moves to 30 of 90 and the archive is fetched on this
                    // worker thread before extraction starts.
                    infoLabel.setText(Lang.getLangFile().get("Messages", "download"));
                    Main.logger.info(infoLabel.getText());
                    bar.setValue(30);
                    FilesUtils.downloadFromUrl(Launcher.FILES_URL + "minecraft.zip", Launcher.DIR + "/minecraft.zip");
                    infoLabel.setText(Lang.getLangFile().get("Messages", "extract"));
                    Main.logger.info(infoLabel.getText());
                    // Extract stage at 60 of 90.
                    bar.setValue(60);
                    ZipDecompresser decompresser = new ZipDecompresser(new File(Launcher.DIR + "/minecraft.zip"));
                    // Unpacks into the launcher folder, which creates the assets folder that later
                    // runs check for.
                    decompresser.extractAll(Launcher.DIR + "/");
                    // The archive is closed after extraction; the downloaded zip file itself stays
                    // on disk.
                    decompresser.close();
                    infoLabel.setText(Lang.getLangFile().get("Messages", "launchGame"));
                    Main.logger.info(infoLabel.getText());
                    // Launch stage: 90 is the bar's maximum, so it shows full.
                    bar.setValue(90);
                    try {
                        Launcher.launch();
                    } catch (LaunchException e) {
                        JOptionPane.showMessageDialog(panel,
                                Lang.getLangFile().get("Error", "launchError")
                                        .replace("%error%", e.getMessage()),
                                Lang.getLangFile().get("Error", "error"),
                                JOptionPane.ERROR_MESSAGE);
                        enableFields(true);
                    }
                }
            });
            t.start();
        }
    }

    /**
     * to enable or disable all accountLayout objects
     *
     * @param enabled true to enable || false to disable
     */
    public static void enableFields(final boolean enabled) {
        // Only the username, password and play controls toggle; quit, minimize and settings stay
        // usable while a run is in progress.
        usernameField.setEnabled(enabled);
        passwordField.setEnabled(enabled);
        play.setEnabled(enabled);
    }

    /**
     * to get the instance of the class
     *
     * @return LauncherFramePanel instance
     * @see LauncherFramePanel
     */
    public static LauncherFramePanel getLauncherFramePanel() {
        // Returns the most recently constructed panel, or null if none has been built yet.
        return instance;
    }
}

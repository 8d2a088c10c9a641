/*
 * Starts the launcher: sets Swinger's resource path and the system look and feel, makes sure the
 * launcher folders and config files exist, registers a custom logger level, then opens the splash
 * frame. The splash frame's constructor goes on to build the main launcher frame, so both frames
 * already exist when the final log line runs. files() runs before any frame because the login
 * panel's Saver and the language lookups read the files it creates.
 */
package fr.ralberex.launcher;

import fr.ralberex.file.FilesUtils;
import fr.ralberex.launcher.frame.init.InitFrame;
import fr.ralberex.launcher.frame.settings.SettingsFramePanel;
import fr.ralberex.launcher.lang.Lang;
import fr.ralberex.loggerlib.Logger;
import fr.ralberex.loggerlib.LoggerRegister;
import fr.ralberex.loggerlib.custom.LoggerLevel;
import fr.theshark34.swinger.Swinger;

import java.io.File;
import java.io.IOException;

/**
 * The main class
 */
public class Main {

    /**
     * The logger
     *
     * @see Logger
     */
    public static Logger logger = LoggerRegister.registerLogger("RedCraft Launcher");

    /**
     * The main method
     *
     * @param args the args
     */
    public static void main(String[] args) {
        Swinger.setResourcePath("");
        Swinger.setSystemLookNFeel();
        files();
        // Registered before InitFrame is built, because its panel logs through Main.logger.custom
        // as soon as barAnim runs.
        LoggerRegister.registerCustomLoggerLevel(new LoggerLevel("Initialization"));
        new InitFrame();
        logger.info("Selected lang : " + Lang.getLangFile().get("LangInfos", "lang.id"));
    }

    /**
     * Create the launcher files and folders when they are missing
     */
    public static void files() {
        if (!Launcher.DIR.exists()) {
            // mkdir creates only the last folder, so this has to come first; each nested folder
            // below depends on its parent already existing.
            Launcher.DIR.mkdir();
        }
        if (!new File(Launcher.DIR + "/launcher/").exists()) {
            new File(Launcher.DIR + "/launcher/").mkdir();
        }
        // Created empty so the login panel's Saver has a file to read and later write the saved
        // username into.
        if (!new File(Launcher.DIR + "/launcher/infos.properties").exists()) {
            try {
                new File(Launcher.DIR + "/launcher/infos.properties").createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!new File(Launcher.DIR + "/launcher/lang.info").exists()) {
            // Only a missing lang.info triggers initLangConfig, so an existing language choice is
            // kept across starts.
            Lang.initLangConfig();
        }
        if (!new File(SettingsFramePanel.selector.getFile().toFile().getAbsolutePath()).exists()) {
            try {
                // createNewFile does not create parent folders, so this relies on the settings
                // file's folder already existing.
                new File(SettingsFramePanel.selector.getFile().toFile().getAbsolutePath()).createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!new File(Launcher.DIR + "/launcher/plugins/").exists()) {
            new File(Launcher.DIR + "/launcher/plugins/").mkdir();
        }
        if (!new File(Launcher.DIR + "/launcher/plugins/modadder.jar").exists()) {
            // The plugins folder made just above must exist first; the download runs on the
            // startup thread before any window appears.
            FilesUtils.downloadFromUrl(Launcher.FILES_URL + "modadder-1.0.jar", Launcher.DIR + "/launcher/plugins/modadder.jar");
        }
    }
}

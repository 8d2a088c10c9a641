package fr.ralberex.launcher;

import fr.litarvan.openauth.AuthPoints;
import fr.litarvan.openauth.AuthenticationException;
import fr.litarvan.openauth.Authenticator;
import fr.litarvan.openauth.model.AuthAgent;
import fr.litarvan.openauth.model.AuthProfile;
import fr.litarvan.openauth.model.response.AuthResponse;
import fr.ralberex.launcher.frame.launcher.LauncherFramePanel;
import fr.ralberex.launcher.frame.settings.SettingsFramePanel;
import fr.theshark34.openlauncherlib.LaunchException;
import fr.theshark34.openlauncherlib.external.ExternalLaunchProfile;
import fr.theshark34.openlauncherlib.external.ExternalLauncher;
import fr.theshark34.openlauncherlib.minecraft.AuthInfos;
import fr.theshark34.openlauncherlib.minecraft.GameFolder;
import fr.theshark34.openlauncherlib.minecraft.GameInfos;
import fr.theshark34.openlauncherlib.minecraft.GameTweak;
import fr.theshark34.openlauncherlib.minecraft.GameType;
import fr.theshark34.openlauncherlib.minecraft.GameVersion;
import fr.theshark34.openlauncherlib.minecraft.MinecraftLauncher;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

/**
 * Signs the player in and starts the game
 */
public class Launcher {

    /**
     * The launcher folder
     */
    public static final File DIR = new File(Utils.user, ".redcraft");

    /**
     * The base address of the files server (setting launcher.files)
     */
    public static final String FILES_URL = System.getProperty("launcher.files", "https://files.example/launcher/");

    /**
     * The sign-in server (setting launcher.auth)
     */
    public static final String AUTH_URL = System.getProperty("launcher.auth", Authenticator.MOJANG_AUTH_URL);

    /**
     * The game infos
     */
    private static final GameInfos INFOS = new GameInfos("RedCraft", DIR, new GameVersion("1.8.9", GameType.V1_8_HIGHER), new GameTweak[0]);

    /**
     * The response of the last sign-in
     */
    private static AuthResponse response;

    /**
     * Sign in and keep the response
     *
     * @param username the username
     * @param password the password
     * @throws AuthenticationException when the server refuses or can't be reached
     */
    public static void auth(String username, String password) throws AuthenticationException {
        response = new Authenticator(AUTH_URL, AuthPoints.NORMAL_AUTH_POINTS).authenticate(AuthAgent.MINECRAFT, username, password, null);
    }

    /**
     * Get the response, offline under the typed username when no password is typed
     *
     * @return the response
     */
    public static AuthResponse getResponse() {
        if (LauncherFramePanel.passwordField.getPassword().length == 0) {
            String name = LauncherFramePanel.usernameField.getText();
            String id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)).toString();
            return new AuthResponse(id, new AuthProfile(name, id));
        }
        return response;
    }

    /**
     * Start the game with the player's profile and the RAM choice
     *
     * @throws LaunchException when the game can't start
     */
    public static void launch() throws LaunchException {
        AuthResponse player = getResponse();
        AuthProfile profile = player.getSelectedProfile();
        ExternalLaunchProfile launchProfile = MinecraftLauncher.createExternalProfile(INFOS, GameFolder.BASIC,
                new AuthInfos(profile.getName(), player.getAccessToken(), profile.getId()));
        launchProfile.getVmArgs().addAll(Arrays.asList(SettingsFramePanel.selector.getRamArguments()));
        new ExternalLauncher(launchProfile).launch();
    }
}

package fr.ralberex.launcher.frame.launcher;

import fr.ralberex.launcher.frame.settings.SettingsFramePanel;
import fr.theshark34.swinger.Swinger;
import fr.theshark34.swinger.util.WindowMover;

import java.awt.CardLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * The main launcher JFrame
 */
public class LauncherFrame extends JFrame {

    /**
     * The instance
     *
     * @see LauncherFrame
     */
    private static LauncherFrame instance;

    /**
     * The main panel
     *
     * @see JPanel
     */
    private static JPanel panel = new JPanel();

    /**
     * The layout
     *
     * @see CardLayout
     */
    private static CardLayout layout = new CardLayout();

    /**
     * The constructor
     */
    public LauncherFrame() {
        instance = this;
        panel.setLayout(layout);
        panel.add(new LauncherFramePanel(), "launcher");
        panel.add(new SettingsFramePanel(), "settings");
        layout.show(panel, "launcher");
        this.setTitle("RedCraft Launcher 1.0-SNAPSHOT");
        this.setSize(975, 625);
        this.setUndecorated(true);
        this.setContentPane(panel);
        this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        this.setLocationRelativeTo(null);
        this.setIconImage(Swinger.getResource("icon_image.png"));
        WindowMover mover = new WindowMover(this);
        this.addMouseListener(mover);
        this.addMouseMotionListener(mover);
        this.setVisible(true);
    }

    /**
     * To get the instance
     *
     * @return the instance of the class
     * @see LauncherFrame
     */
    public static LauncherFrame getInstance() {
        return instance;
    }

    /**
     * To get the CardLayout
     *
     * @return the layout
     */
    public static CardLayout getCardLayout() {
        return layout;
    }

    /**
     * To get the main panel
     *
     * @return the JPanel
     * @see JPanel
     */
    public static JPanel getPanel() {
        return panel;
    }
}

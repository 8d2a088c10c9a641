package fr.ralberex.launcher.frame.init;

import fr.ralberex.launcher.Utils;
import fr.theshark34.swinger.Swinger;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * The first JFrame
 */
public class InitFrame extends JFrame {

    /**
     * The instance
     *
     * @see InitFrame
     */
    private static InitFrame instance;

    /**
     * The InitFramePanel
     *
     * @see InitFramePanel
     */
    private static InitFramePanel panel;

    /**
     * The constructor
     */
    public InitFrame() {
        instance = this;
        this.setTitle("RedCraft Launcher");
        this.setSize(515, 283);
        this.setIconImage(Swinger.getResource("icon_image.png"));
        this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        this.setContentPane(panel = new InitFramePanel());
        this.setUndecorated(true);
        this.setBackground(Swinger.TRANSPARENT);
        this.setLocationRelativeTo(null);
        this.setVisible(true);
        Utils.sleep(500);
        panel.barAnim();
    }

    /**
     * Get the instance of the class
     *
     * @return the instance
     * @see InitFrame
     */
    public static InitFrame getInstance() {
        return instance;
    }

    /**
     * Get the InitFramePanel
     *
     * @return the panel
     * @see InitFramePanel
     */
    public static InitFramePanel getPanel() {
        return panel;
    }
}

/*
 * Splash panel shown by InitFrame: a progress bar and a centered status label placed by absolute
 * coordinates over a stretched background image. InitFrame calls barAnim once the window is
 * visible; it shows the localized startup message, fills the bar, pauses 400 ms, builds the main
 * LauncherFrame and then hides the splash. Bar and label are static, so every instance shares
 * them.
 */
package fr.ralberex.launcher.frame.init;

import fr.ralberex.launcher.Main;
import fr.ralberex.launcher.Utils;
import fr.ralberex.launcher.frame.launcher.LauncherFrame;
import fr.ralberex.launcher.lang.Lang;
import fr.theshark34.swinger.Swinger;
import fr.theshark34.swinger.colored.SColoredBar;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The InitFramePanel
 */
public class InitFramePanel extends JPanel {

    /**
     * The bar
     *
     * @see SColoredBar
     */
    public static SColoredBar bar = new SColoredBar(Swinger.getTransparentWhite(175), Color.GREEN);

    /**
     * The infoLabel
     *
     * @see JLabel
     */
    public static JLabel infoLabel = new JLabel();

    /**
     * The constructor
     */
    public InitFramePanel() {
        this.setLayout(null);
        // The frame is 283 pixels tall, so a bar starting at y 270 shows only its bottom 13 pixels
        // (270 + 13 = 283) as a thin strip.
        bar.setBounds(0, 270, 515, 283);
        bar.setMaximum(100);
        this.add(bar);
        infoLabel.setBounds(0, 117, 515, 283);
        infoLabel.setForeground(Color.BLACK);
        infoLabel.setFont(new Font("Arial",Font.BOLD,15));
        infoLabel.setHorizontalAlignment(SwingConstants.CENTER);
        this.add(infoLabel);
    }

    @Override
    public void paintComponent(Graphics g) {
        // The image is stretched to the panel's current size on every repaint.
        g.drawImage(Swinger.getResource("init_frame_background.png"), 0, 0, this.getWidth(), this.getHeight(), this);
    }

    /**
     * make the anim for the bar
     */
    public void barAnim() {
        infoLabel.setText(Lang.getLangFile().get("Messages", "launchLauncher"));
        Main.logger.custom(0, infoLabel.getText());
        // 100 equals the maximum set in the constructor, so the bar jumps straight to full.
        bar.setValue(100);
        Utils.sleep(400);
        // LauncherFrame is built before the splash is hidden, so a window stays on screen during
        // the switch.
        new LauncherFrame();
        InitFrame.getInstance().setVisible(false);
    }
}

// Replacement for Swinger's Swinger class (no registry serves Swinger): written from the launcher's calls.
package fr.theshark34.swinger;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.UIManager;

public class Swinger {

    public static final Color TRANSPARENT = new Color(0, 0, 0, 0);

    private static String resourcePath = "";

    public static void setResourcePath(String path) {
        resourcePath = path;
    }

    public static void setSystemLookNFeel() {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // An image read from the classpath under the resource path.
    public static BufferedImage getResource(String name) {
        try {
            return ImageIO.read(Swinger.class.getResource(resourcePath + "/" + name));
        } catch (IOException | IllegalArgumentException e) {
            throw new IllegalArgumentException("Can't read the resource " + resourcePath + "/" + name, e);
        }
    }

    public static Color getTransparentWhite(int alpha) {
        return new Color(255, 255, 255, alpha);
    }
}

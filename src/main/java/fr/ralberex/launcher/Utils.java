package fr.ralberex.launcher;

import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/**
 * My utils
 */
public class Utils {

    /**
     * The user home
     */
    public static String user = System.getProperty("user.home");

    /**
     * Get the image with his own path
     *
     * @param path the path
     * @return the image
     * @throws IllegalArgumentException
     */
    public static BufferedImage getResource(String path) {
        try {
            return ImageIO.read(Utils.class.getResource(path));
        } catch (IOException | IllegalArgumentException e) {
            throw new IllegalArgumentException("Can't read the input file : ");
        }
    }

    /**
     * Make Java sleep (without throw an exception)
     *
     * @param milliseconds the time in ms
     */
    public static void sleep(long milliseconds) {
        try {
            Thread.sleep(milliseconds);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * To get the default font (by his file)
     *
     * @param file the file
     * @return the font
     */
    public static Font getFont(String file) {
        try (InputStream in = Utils.class.getClassLoader().getResourceAsStream(file)) {
            return Font.createFont(Font.TRUETYPE_FONT, in);
        } catch (FontFormatException | IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}

// Replacement for Swinger's SColoredBar (no registry serves Swinger): a progress bar in two colours.
package fr.theshark34.swinger.colored;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

public class SColoredBar extends JComponent {

    private final Color background;
    private final Color foreground;
    private int maximum;
    private int value;

    public SColoredBar(Color background, Color foreground) {
        this.background = background;
        this.foreground = foreground;
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
        repaint();
    }

    public void setValue(int value) {
        this.value = value;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(background);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(foreground);
        g.fillRect(0, 0, maximum == 0 ? 0 : getWidth() * value / maximum, getHeight());
    }
}

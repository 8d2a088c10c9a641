// Replacement for Swinger's SColoredButton (no registry serves Swinger): a clickable flat colour.
package fr.theshark34.swinger.colored;

import fr.theshark34.swinger.abstractcomponents.AbstractButton;

import java.awt.Color;
import java.awt.Graphics;

public class SColoredButton extends AbstractButton {

    private final Color color;

    public SColoredButton(Color color) {
        this.color = color;
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(color);
        g.fillRect(0, 0, getWidth(), getHeight());
    }
}

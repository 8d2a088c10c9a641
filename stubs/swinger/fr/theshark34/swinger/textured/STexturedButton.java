// Replacement for Swinger's STexturedButton (no registry serves Swinger): a clickable image.
package fr.theshark34.swinger.textured;

import fr.theshark34.swinger.abstractcomponents.AbstractButton;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

public class STexturedButton extends AbstractButton {

    private final BufferedImage texture;

    public STexturedButton(BufferedImage texture) {
        this.texture = texture;
    }

    // Places the button, sized to its image.
    public void setBounds(int x, int y) {
        setBounds(x, y, texture.getWidth(), texture.getHeight());
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.drawImage(texture, 0, 0, getWidth(), getHeight(), this);
    }
}

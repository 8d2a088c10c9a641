// Replacement for Swinger's WindowMover (no registry serves Swinger): drags an undecorated frame.
package fr.theshark34.swinger.util;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;

public class WindowMover extends MouseAdapter {

    private final JFrame frame;
    private Point click;

    public WindowMover(JFrame frame) {
        this.frame = frame;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        click = e.getPoint();
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        frame.setLocation(e.getXOnScreen() - click.x, e.getYOnScreen() - click.y);
    }
}

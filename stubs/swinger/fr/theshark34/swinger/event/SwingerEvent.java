// Replacement for Swinger's SwingerEvent (no registry serves Swinger): a click on a Swinger button.
package fr.theshark34.swinger.event;

import javax.swing.JComponent;

public class SwingerEvent {

    private final JComponent source;

    public SwingerEvent(JComponent source) {
        this.source = source;
    }

    public JComponent getSource() {
        return source;
    }
}

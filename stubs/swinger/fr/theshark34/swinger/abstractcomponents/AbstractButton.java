// Replacement for Swinger's clickable base (no registry serves Swinger): fires its listeners on a click.
package fr.theshark34.swinger.abstractcomponents;

import fr.theshark34.swinger.event.SwingerEvent;
import fr.theshark34.swinger.event.SwingerEventListener;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public abstract class AbstractButton extends JComponent {

    private final List<SwingerEventListener> listeners = new ArrayList<>();

    public AbstractButton() {
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (isEnabled()) {
                    for (SwingerEventListener listener : listeners) {
                        listener.onEvent(new SwingerEvent(AbstractButton.this));
                    }
                }
            }
        });
    }

    public void addEventListener(SwingerEventListener listener) {
        listeners.add(listener);
    }
}

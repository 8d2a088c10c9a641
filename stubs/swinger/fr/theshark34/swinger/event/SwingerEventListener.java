// Replacement for Swinger's SwingerEventListener (no registry serves Swinger).
package fr.theshark34.swinger.event;

public interface SwingerEventListener {

    void onEvent(SwingerEvent e);
}

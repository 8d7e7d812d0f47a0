/*
 * Integer constants for a two-state mode: 1 is on, 0 is off.
 */
package app.model;

public interface ToggleModes {

    int modeOn = 1;
    int modeOff = 0;
}

/*
 * Four consecutive integer mode constants, numbered 0 through 3.
 */
package app.model;

public interface ViewModes {

    int modeFirst = 0;
    int modeSecond = 1;
    int modeThird = 2;
    int modeFourth = 3;
}

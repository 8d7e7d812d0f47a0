/*
 * Contract for testing a float value against a given range.
 */
package report2;

public interface FloatRangeCheck {
    boolean isWithin(float value, float range);
}

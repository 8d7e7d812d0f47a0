/*
 * Plain holder of a name, an integer level and an enabled flag.
 */
package app.model;

public class StatusInfo {
    public String name;
    public int level;
    public boolean enabled;
}

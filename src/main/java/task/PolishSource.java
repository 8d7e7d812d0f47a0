package task;

/**
 * Where a loaded configuration came from; handed to the listeners that wait for it.
 */
public class PolishSource {
}

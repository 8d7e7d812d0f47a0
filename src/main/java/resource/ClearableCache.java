/*
 * Declares how a cache is emptied and how its size is reported.
 */
package resource;

public interface ClearableCache {
    void clear();

    long size();
}

/*
 * Single-method predicate that decides whether an integer code is accepted.
 */
package com.elvitia.feedbase.video.player;

public interface CodeFilter {
    boolean accepts(int code);
}

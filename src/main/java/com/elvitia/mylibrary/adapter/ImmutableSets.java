/*
 * Builds a read-only set from an array, throwing NullPointerException on any null element and
 * IllegalArgumentException naming the first element seen twice.
 */
package com.elvitia.mylibrary.adapter;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class ImmutableSets {
    public static Set fromArray(Object[] elements) {
        Set set = new HashSet(elements.length);
    
        for (Object e : elements) {
            Objects.requireNonNull(e);
            if (!set.add(e)) {
                throw new IllegalArgumentException("duplicate element: " + e);
            }
        }
    
        // Callers get a view that rejects every change.
        return Collections.unmodifiableSet(set);
    }
}

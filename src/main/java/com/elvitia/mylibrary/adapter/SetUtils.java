/*
 * Puts five values into a read-only set through ImmutableSets, so a null or a repeated value
 * throws.
 */
package com.elvitia.mylibrary.adapter;

import java.util.Set;

public final class SetUtils {
    
    public static Set ofFive(Object e1, Object e2, Object e3, Object e4, Object e5) {
        Object[] elements = new Object[] { e1, e2, e3, e4, e5 };
        return ImmutableSets.fromArray(elements);
    }
    
}

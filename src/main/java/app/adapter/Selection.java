package app.adapter;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The adapter positions that are selected, in the order they were picked.
 */
public class Selection {
    public final Set<Integer> positions = new LinkedHashSet<>();
}

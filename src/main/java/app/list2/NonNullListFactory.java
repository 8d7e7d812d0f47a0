/*
 * Copies an array into a new list, rejecting null elements, and returns an unmodifiable view of
 * the copy.
 */
package app.list2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class NonNullListFactory
{
    public static List unmodifiableListOf(Object[] elements)
    {
        ArrayList list = new ArrayList(elements.length);

        for (Object element : elements) {
            // A null element throws NullPointerException, so no list is returned; an empty array
            // gives an empty list.
            Objects.requireNonNull(element);
            list.add(element);
        }

        return Collections.unmodifiableList(list);
    }
}

/*
 * Wraps two objects in an unmodifiable list through NonNullListFactory, refusing null elements.
 */
package app.list2;

import java.util.List;

public final class ListOfTwoD
{
    public static List pairOf(Object first, Object second)
    {
        Object[] elements = new Object[]{first, second};
        return NonNullListFactory.unmodifiableListOf(elements);
    }
}

package callback;

/**
 * Hands an item of a list, and its position, back to the list that shows it (the pay type list
 * hands back the item whose open state changed).
 */
public interface ItemCallback<T> {

    void deliver(T item, int position);
}

package listener;

/**
 * Told the index of the dynasty picked in the dynasty selector.
 */
public interface DynastySelectListener {

    void onSelect(int index);
}

package app.search.provider;

/**
 * Click on an item of a search result group.
 */
public interface SearchItemListener {
    /**
     * @param groupPosition adapter position of the group
     * @param childPosition index of the clicked item inside the group
     */
    void onItemClick(int groupPosition, int childPosition);
}

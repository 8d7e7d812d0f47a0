/*
 * Contract for a search page that can refresh, reset, and report its keyword and emptiness.
 */
package search;

public interface SearchPage {

    String PAGE_TYPE_PARAM = "param_page_type";
    String SEARCH_KEY_PARAM = "param_search_key";

    void refresh();

    void reset();

    String getKeyword();

    boolean isEmpty();
}

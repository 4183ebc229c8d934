package app.search;

/**
 * Listener of a search box (SearchEditText): told the text typed so far, upper-cased.
 */
public interface SearchListener {
    void onSearchTextChanged(String text);
}

package app.observers;

/**
 * Receives the links tapped on the currency introduction page (whitepaper, official website,
 * blockchain explorer) and opens them.
 */
public interface ClickHandler {

    void open(String url);
}

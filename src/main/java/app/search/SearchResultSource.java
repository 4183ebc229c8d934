package app.search;

/**
 * Receiver of the futures product picked from an EdFuturesSearch result list.
 */
public interface SearchResultSource {
    void onProductSelected(FuturesProduct product);
}

package selector

/**
 * The coin drawer (DrawCoinSelectorFragment) as seen from its list and search pages: a row they
 * pick is handed up with chooseSymbol.
 */
interface CoinSelectorParent {
    fun chooseSymbol(symbol: String)
}

package app.search;

/**
 * One entry of the futures symbol pickers: the name shown and the symbol it stands for. A null
 * symbol stands for "all trading pairs".
 */
public class FuturesProduct {

    public final String name;
    public final String symbol;

    public FuturesProduct(String name, String symbol) {
        this.name = name;
        this.symbol = symbol;
    }
}

package io.garvotix.exchange.widget.tradeinput;

/**
 * The decimal watcher of the order forms: a price or amount with the product's number of
 * decimals, optionally with a cap on the digits before the point.
 */
public class TradeInputTextWatcher extends DecimalInputTextWatcher {

    public TradeInputTextWatcher(int decimalDigits) {
        super(Type.decimal, decimalDigits);
    }

    public TradeInputTextWatcher(int integerDigits, int decimalDigits) {
        super(integerDigits, decimalDigits);
    }

    public TradeInputTextWatcher(Type type, int decimalDigits) {
        super(type, decimalDigits);
    }
}

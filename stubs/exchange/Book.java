/*
 * Part of the exchange stand-in (stubs/exchange), which stands in for the exchange's servers (REST and
 * websocket). This file stands in for the exchange's matching engine: the order book of one symbol, matching
 * limit and market orders by price-time priority. Trades take the resting order's price.
 */
package exchange;

import java.math.BigDecimal;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class Book {

    /** One order, resting or done. Quantities and prices are exact decimals. */
    public static final class Order {
        public final long id;
        public final String clientId;
        public final String account;
        public final String symbol;
        /** "Buy" or "Sell". */
        public final String side;
        /** "Limit" or "Market", or "StopLimit" or "StopMarket". */
        public final String type;
        /** A stop order's trigger price (null for other orders); it waits off the book until triggered. */
        public BigDecimal stopPrice;
        public boolean triggered;
        /** Limit price; null for a market order. */
        public final BigDecimal price;
        public final BigDecimal qty;
        /** For a market buy given as an amount of the quote asset (isNotionalQty): that amount, else null. */
        public final BigDecimal notional;
        public BigDecimal filled = BigDecimal.ZERO;
        public BigDecimal filledNotional = BigDecimal.ZERO;
        /** New, PartiallyFilled, Filled, Canceled. */
        public String status = "New";
        public final long time;
        public long updateTime;

        Order(long id, String clientId, String account, String symbol, String side, String type,
                BigDecimal price, BigDecimal qty, BigDecimal notional, long time) {
            this.id = id;
            this.clientId = clientId;
            this.account = account;
            this.symbol = symbol;
            this.side = side;
            this.type = type;
            this.price = price;
            this.qty = qty;
            this.notional = notional;
            this.time = time;
            this.updateTime = time;
        }

        public boolean isBuy() {
            return "Buy".equalsIgnoreCase(side);
        }

        public BigDecimal remaining() {
            return qty.subtract(filled);
        }

        public boolean isOpen() {
            return "New".equals(status) || "PartiallyFilled".equals(status);
        }

        /** Average fill price, or null before the first fill. */
        public BigDecimal averagePrice(int scale) {
            if (filled.signum() == 0) return null;
            return filledNotional.divide(filled, scale, java.math.RoundingMode.HALF_UP);
        }
    }

    /** One match between a taker and a resting (maker) order. */
    public static final class Trade {
        public final long seqnum;
        public final String symbol;
        public final BigDecimal price;
        public final BigDecimal qty;
        public final long time;
        /** True when the buyer was the maker (the taker sold). */
        public final boolean buyerMaker;
        public final Order maker;
        public final Order taker;

        Trade(long seqnum, String symbol, BigDecimal price, BigDecimal qty, long time, boolean buyerMaker,
                Order maker, Order taker) {
            this.seqnum = seqnum;
            this.symbol = symbol;
            this.price = price;
            this.qty = qty;
            this.time = time;
            this.buyerMaker = buyerMaker;
            this.maker = maker;
            this.taker = taker;
        }
    }

    public final String symbol;
    /** Bids, best (highest) price first; orders at a price in arrival order. */
    final TreeMap<BigDecimal, ArrayDeque<Order>> bids = new TreeMap<>(Collections.reverseOrder());
    /** Asks, best (lowest) price first. */
    final TreeMap<BigDecimal, ArrayDeque<Order>> asks = new TreeMap<>();

    Book(String symbol) {
        this.symbol = symbol;
    }

    /**
     * Matches the order against the opposite side while prices cross (any price for a market order), and
     * rests what is left of a limit order. A market order's unfilled rest is cancelled. seq gives the
     * trade sequence numbers; budget, when not null, caps what a market buy may spend (quote asset).
     */
    List<Trade> match(Order order, long[] seq, long now) {
        List<Trade> trades = new ArrayList<>();
        TreeMap<BigDecimal, ArrayDeque<Order>> opposite = order.isBuy() ? asks : bids;
        Iterator<Map.Entry<BigDecimal, ArrayDeque<Order>>> levels = opposite.entrySet().iterator();
        while (levels.hasNext() && order.remaining().signum() > 0) {
            Map.Entry<BigDecimal, ArrayDeque<Order>> level = levels.next();
            BigDecimal price = level.getKey();
            if (order.price != null) {
                int cmp = price.compareTo(order.price);
                if (order.isBuy() ? cmp > 0 : cmp < 0) break;
            }
            ArrayDeque<Order> queue = level.getValue();
            while (!queue.isEmpty() && order.remaining().signum() > 0) {
                Order maker = queue.peekFirst();
                BigDecimal qty = order.remaining().min(maker.remaining());
                if (order.notional != null) {
                    // A market buy by amount: stop when the amount is spent.
                    BigDecimal left = order.notional.subtract(order.filledNotional);
                    BigDecimal affordable = left.divide(price, order.qty.scale(), java.math.RoundingMode.DOWN);
                    qty = qty.min(affordable);
                    if (qty.signum() <= 0) break;
                }
                fill(maker, qty, price, now);
                fill(order, qty, price, now);
                trades.add(new Trade(++seq[0], symbol, price, qty, now, !order.isBuy(), maker, order));
                if (maker.remaining().signum() == 0) queue.pollFirst();
            }
            if (queue.isEmpty()) levels.remove();
            if (order.notional != null && trades.size() > 0
                    && order.notional.subtract(order.filledNotional).compareTo(price.multiply(minStep(order.qty))) < 0) {
                break;
            }
        }
        if (order.remaining().signum() > 0 && order.isOpen()) {
            if (order.type.endsWith("Limit") && order.price != null) {
                TreeMap<BigDecimal, ArrayDeque<Order>> own = order.isBuy() ? bids : asks;
                own.computeIfAbsent(order.price, p -> new ArrayDeque<>()).addLast(order);
            } else {
                // What a market order could not fill is cancelled. A market buy by amount counts as
                // filled once its amount is spent; its qty is only a cap.
                order.status = order.notional != null && order.filled.signum() > 0 ? "Filled" : "Canceled";
                order.updateTime = now;
            }
        }
        return trades;
    }

    private static BigDecimal minStep(BigDecimal qty) {
        return BigDecimal.ONE.movePointLeft(Math.max(qty.scale(), 0));
    }

    private static void fill(Order o, BigDecimal qty, BigDecimal price, long now) {
        o.filled = o.filled.add(qty);
        o.filledNotional = o.filledNotional.add(qty.multiply(price));
        o.status = o.remaining().signum() == 0 ? "Filled" : "PartiallyFilled";
        o.updateTime = now;
    }

    /** Takes a resting order off the book; false when it is not resting here. */
    boolean remove(Order order) {
        TreeMap<BigDecimal, ArrayDeque<Order>> side = order.isBuy() ? bids : asks;
        ArrayDeque<Order> queue = order.price == null ? null : side.get(order.price);
        if (queue == null || !queue.remove(order)) return false;
        if (queue.isEmpty()) side.remove(order.price);
        return true;
    }

    /** Total resting quantity per price, best first, at most limit levels (limit <= 0: all). */
    public List<BigDecimal[]> levels(boolean bidSide, int limit) {
        List<BigDecimal[]> out = new ArrayList<>();
        for (Map.Entry<BigDecimal, ArrayDeque<Order>> e : (bidSide ? bids : asks).entrySet()) {
            if (limit > 0 && out.size() >= limit) break;
            out.add(new BigDecimal[]{e.getKey(), levelQty(e.getValue())});
        }
        return out;
    }

    /** Resting quantity at one price on one side (zero when none). */
    public BigDecimal qtyAt(boolean bidSide, BigDecimal price) {
        ArrayDeque<Order> q = (bidSide ? bids : asks).get(price);
        return q == null ? BigDecimal.ZERO : levelQty(q);
    }

    private static BigDecimal levelQty(ArrayDeque<Order> queue) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Order o : queue) sum = sum.add(o.remaining());
        return sum;
    }

    public BigDecimal bestBid() {
        return bids.isEmpty() ? null : bids.firstKey();
    }

    public BigDecimal bestAsk() {
        return asks.isEmpty() ? null : asks.firstKey();
    }
}

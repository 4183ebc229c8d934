/*
 * Part of the exchange stand-in (stubs/exchange), which stands in for the exchange's servers (REST and
 * websocket). This file stands in for the exchange's market: the symbols of market.json, an order book per
 * symbol, the trades it matches, and what the market feeds compute from them (last price, 24 h summary,
 * candles, rates). Spot orders move the accounts' balances (Accounts); futures orders are matched on their
 * book but margin and positions are not kept yet.
 */
package exchange;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.LongSupplier;

public final class Market {

    /** One symbol as market.json gives it, with its book and trades. */
    public static final class Symbol {
        public final String name;
        public final String base;
        public final String quote;
        public final boolean futures;
        public final BigDecimal startPrice;
        public final int priceScale;
        public final int qtyScale;
        public final JsonObject spec;
        public final Book book;
        final List<Book.Trade> trades = new ArrayList<>();

        Symbol(JsonObject spec, boolean futures) {
            this.spec = spec;
            this.name = spec.get("symbol").getAsString();
            this.base = spec.get("base").getAsString();
            this.quote = spec.get("quote").getAsString();
            this.futures = futures;
            this.startPrice = new BigDecimal(spec.get("price").getAsString());
            this.priceScale = spec.get("priceScale").getAsInt();
            this.qtyScale = spec.get("qtyScale").getAsInt();
            this.book = new Book(name);
        }

        public String str(String key, String def) {
            JsonElement e = spec.get(key);
            return e == null || e.isJsonNull() ? def : e.getAsString();
        }
    }

    /** OHLCV of one period; ts is the period start (ms). */
    public static final class Candle {
        public final String interval;
        public final long ts;
        public BigDecimal open, high, low, close, volume = BigDecimal.ZERO, quoteVolume = BigDecimal.ZERO;

        Candle(String interval, long ts) {
            this.interval = interval;
            this.ts = ts;
        }
    }

    /** Told of every change of a book and of every trade (the websocket feeds listen). */
    interface Listener {
        void onBookChanged(Symbol symbol, List<BigDecimal[]> asks, List<BigDecimal[]> bids);

        void onTrades(Symbol symbol, List<Book.Trade> trades);

        void onOrder(Book.Order order);
    }

    public static final long DAY = 24L * 60 * 60 * 1000;

    final Map<String, Symbol> symbols = new LinkedHashMap<>();
    final Map<Long, Book.Order> orders = new LinkedHashMap<>();
    final List<Listener> listeners = new CopyOnWriteArrayList<>();
    final List<String> collaterals = new ArrayList<>();
    final BigDecimal usdCny;
    final Accounts accounts;
    private final long[] tradeSeq = {0};
    private long orderSeq = 1000;
    private volatile LongSupplier clock = System::currentTimeMillis;

    Market(JsonObject data, Accounts accounts) {
        this.accounts = accounts;
        this.usdCny = new BigDecimal(data.get("usdCny").getAsString());
        for (JsonElement e : data.getAsJsonArray("spot")) add(new Symbol(e.getAsJsonObject(), false));
        for (JsonElement e : data.getAsJsonArray("futures")) add(new Symbol(e.getAsJsonObject(), true));
        if (data.has("collaterals")) {
            for (JsonElement e : data.getAsJsonArray("collaterals")) collaterals.add(e.getAsString());
        }
    }

    private void add(Symbol s) {
        symbols.put(s.name, s);
    }

    /** Rests the maker account's levels around each starting price (market.json "maker"). */
    synchronized void seed(JsonObject maker) {
        String account = maker.get("account").getAsString();
        int levels = maker.get("levels").getAsInt();
        BigDecimal step = new BigDecimal(maker.get("stepBps").getAsString()).movePointLeft(4);
        for (Symbol s : symbols.values()) {
            BigDecimal qty = new BigDecimal(s.str("makerQty", "1"));
            BigDecimal tick = new BigDecimal(s.str("tickSize", "0.01"));
            for (int i = 1; i <= levels; i++) {
                BigDecimal off = s.startPrice.multiply(step).multiply(BigDecimal.valueOf(i));
                BigDecimal bid = roundToTick(s.startPrice.subtract(off), tick, RoundingMode.DOWN);
                BigDecimal ask = roundToTick(s.startPrice.add(off), tick, RoundingMode.UP);
                if (!s.futures) {
                    accounts.credit(account, s.quote, bid.multiply(qty));
                    accounts.credit(account, s.base, qty);
                }
                placeOrder(account, s.name, "Buy", "Limit", bid, qty, null, null);
                placeOrder(account, s.name, "Sell", "Limit", ask, qty, null, null);
            }
        }
    }

    private static BigDecimal roundToTick(BigDecimal price, BigDecimal tick, RoundingMode mode) {
        return price.divide(tick, 0, mode).multiply(tick).setScale(Math.max(tick.scale(), 0), RoundingMode.UNNECESSARY);
    }

    public long now() {
        return clock.getAsLong();
    }

    /** Lets a test move time (candles and the 24 h window follow it). */
    public void setClock(LongSupplier clock) {
        this.clock = clock;
    }

    public Symbol symbol(String name) {
        return name == null ? null : symbols.get(name);
    }

    public Collection<Symbol> symbols() {
        return symbols.values();
    }

    /**
     * Places an order for the account: checks the symbol and amounts, freezes what the order may spend
     * (spot), matches it and settles the trades. Returns the order; throws ApiError when refused.
     * price is needed for Limit; for a Market buy, notional (an amount of the quote asset) may replace qty.
     */
    public synchronized Book.Order placeOrder(String account, String symbolName, String side, String type,
            BigDecimal price, BigDecimal qty, BigDecimal notional, String clientId) {
        Symbol s = symbols.get(symbolName);
        if (s == null) throw new ApiError(400, "unknown symbol " + symbolName);
        boolean buy = "Buy".equalsIgnoreCase(side);
        if (!buy && !"Sell".equalsIgnoreCase(side)) throw new ApiError(400, "bad side " + side);
        boolean limit = "Limit".equalsIgnoreCase(type);
        if (!limit && !"Market".equalsIgnoreCase(type)) throw new ApiError(400, "unsupported order type " + type);
        if (limit && (price == null || price.signum() <= 0)) throw new ApiError(400, "price required");
        if (notional != null && (limit || !buy)) notional = null;
        if (notional == null && (qty == null || qty.signum() <= 0)) throw new ApiError(400, "quantity required");
        if (notional != null && notional.signum() <= 0) throw new ApiError(400, "amount required");
        if (qty != null && qty.scale() > s.qtyScale) qty = qty.setScale(s.qtyScale, RoundingMode.DOWN);
        if (notional != null) {
            // The quantity of a market buy by amount is capped by what rests on the ask side.
            BigDecimal all = BigDecimal.ZERO;
            for (BigDecimal[] l : s.book.levels(false, 0)) all = all.add(l[1]);
            qty = all.setScale(s.qtyScale, RoundingMode.DOWN);
            if (qty.signum() <= 0) throw new ApiError(400, "no liquidity");
        }
        BigDecimal frozen = BigDecimal.ZERO;
        if (!s.futures) {
            if (buy) {
                frozen = notional != null ? notional
                        : limit ? price.multiply(qty) : marketBuyCost(s, qty);
                accounts.freeze(account, s.quote, frozen);
            } else {
                frozen = qty;
                accounts.freeze(account, s.base, frozen);
            }
        }
        long t = now();
        Book.Order order = new Book.Order(++orderSeq, clientId, account, s.name, buy ? "Buy" : "Sell",
                limit ? "Limit" : "Market", limit ? price : null, qty, notional, t);
        orders.put(order.id, order);
        frozenOf.put(order.id, frozen);
        execute(s, order, t);
        return order;
    }

    /**
     * Places a spot stop order ("StopLimit"/"stop_limit" or "StopMarket"/"stop_market"): it is open and its
     * funds are frozen (a stop-market buy's at the stop price), but it waits off the book until the last
     * price reaches stopPrice (a buy at or above it, a sell at or below), then it is matched as it stands.
     */
    public synchronized Book.Order placeStopOrder(String account, String symbolName, String side, String type,
            BigDecimal price, BigDecimal qty, BigDecimal stopPrice, String clientId) {
        Symbol s = symbols.get(symbolName);
        if (s == null || s.futures) throw new ApiError(400, "unknown symbol " + symbolName);
        boolean buy = "Buy".equalsIgnoreCase(side);
        if (!buy && !"Sell".equalsIgnoreCase(side)) throw new ApiError(400, "bad side " + side);
        boolean limit = "StopLimit".equalsIgnoreCase(type.replace("_", ""));
        if (!limit && !"StopMarket".equalsIgnoreCase(type.replace("_", ""))) throw new ApiError(400, "unsupported order type " + type);
        if (stopPrice == null || stopPrice.signum() <= 0) throw new ApiError(400, "stop price required");
        if (limit && (price == null || price.signum() <= 0)) throw new ApiError(400, "price required");
        if (qty == null || qty.signum() <= 0) throw new ApiError(400, "quantity required");
        if (qty.scale() > s.qtyScale) qty = qty.setScale(s.qtyScale, RoundingMode.DOWN);
        BigDecimal frozen = buy ? (limit ? price : stopPrice).multiply(qty) : qty;
        accounts.freeze(account, buy ? s.quote : s.base, frozen);
        Book.Order order = new Book.Order(++orderSeq, clientId, account, s.name, buy ? "Buy" : "Sell",
                limit ? "StopLimit" : "StopMarket", limit ? price : null, qty, null, now());
        order.stopPrice = stopPrice;
        orders.put(order.id, order);
        frozenOf.put(order.id, frozen);
        for (Listener l : listeners) l.onOrder(order);
        triggerStops(s);
        return order;
    }

    /** Matches the waiting stop orders of the symbol whose stop price the last price has reached. */
    private void triggerStops(Symbol s) {
        BigDecimal last = lastPrice(s.name);
        for (Book.Order o : new ArrayList<>(orders.values())) {
            if (o.stopPrice == null || o.triggered || !o.isOpen() || !o.symbol.equals(s.name)) continue;
            if (o.isBuy() ? last.compareTo(o.stopPrice) < 0 : last.compareTo(o.stopPrice) > 0) continue;
            o.triggered = true;
            if (o.isBuy() && o.price == null) {
                // A stop-market buy pays what the asks cost now: the difference is frozen, or it is cancelled.
                BigDecimal more = marketBuyCost(s, o.qty).subtract(frozenOf.get(o.id));
                try {
                    if (more.signum() > 0) accounts.freeze(o.account, s.quote, more);
                    if (more.signum() > 0) frozenOf.put(o.id, frozenOf.get(o.id).add(more));
                } catch (ApiError e) {
                    o.status = "Canceled";
                    release(s, o);
                    for (Listener l : listeners) l.onOrder(o);
                    continue;
                }
            }
            execute(s, o, now());
        }
    }

    /** Matches the order, settles its trades, tells the listeners, and triggers the stops the trades reached. */
    private void execute(Symbol s, Book.Order order, long t) {
        boolean buy = order.isBuy();
        List<Book.Trade> trades = s.book.match(order, tradeSeq, t);
        for (Book.Trade tr : trades) {
            s.trades.add(tr);
            if (!s.futures) settle(s, tr);
        }
        if (!s.futures && !order.isOpen()) release(s, order);
        java.util.Set<BigDecimal> askPrices = new java.util.TreeSet<>(), bidPrices = new java.util.TreeSet<>();
        for (Book.Trade tr : trades) (tr.maker.isBuy() ? bidPrices : askPrices).add(tr.price);
        if (order.isOpen()) (buy ? bidPrices : askPrices).add(order.price);
        publish(s, askPrices, bidPrices, trades);
        for (Listener l : listeners) l.onOrder(order);
        for (Book.Trade tr : trades) {
            if (tr.maker != order) for (Listener l : listeners) l.onOrder(tr.maker);
        }
        if (!trades.isEmpty() && !s.futures) triggerStops(s);
    }

    /** What still frozen per order (spot), released on cancel or completion. */
    private final Map<Long, BigDecimal> frozenOf = new java.util.HashMap<>();

    private BigDecimal marketBuyCost(Symbol s, BigDecimal qty) {
        BigDecimal left = qty, cost = BigDecimal.ZERO;
        for (BigDecimal[] l : s.book.levels(false, 0)) {
            BigDecimal q = left.min(l[1]);
            cost = cost.add(q.multiply(l[0]));
            left = left.subtract(q);
            if (left.signum() == 0) break;
        }
        return cost;
    }

    private void settle(Symbol s, Book.Trade tr) {
        BigDecimal quote = tr.price.multiply(tr.qty);
        Book.Order buyer = tr.maker.isBuy() ? tr.maker : tr.taker;
        Book.Order seller = tr.maker.isBuy() ? tr.taker : tr.maker;
        // The buyer pays from what it froze; a limit buy filled below its price gets the difference back
        // when the order completes (release).
        accounts.spendFrozen(buyer.account, s.quote, quote);
        frozenOf.put(buyer.id, frozenOf.get(buyer.id).subtract(quote));
        accounts.credit(buyer.account, s.base, tr.qty);
        accounts.spendFrozen(seller.account, s.base, tr.qty);
        frozenOf.put(seller.id, frozenOf.get(seller.id).subtract(tr.qty));
        accounts.credit(seller.account, s.quote, quote);
        if (!tr.maker.isOpen()) release(s, tr.maker);
    }

    private void release(Symbol s, Book.Order order) {
        BigDecimal left = frozenOf.remove(order.id);
        if (left != null && left.signum() > 0) {
            accounts.unfreeze(order.account, order.isBuy() ? s.quote : s.base, left);
        }
    }

    /** Cancels an open order of the account; returns it, or throws ApiError when there is none. */
    public synchronized Book.Order cancelOrder(String account, long orderId) {
        Book.Order order = orders.get(orderId);
        if (order == null || !order.account.equals(account)) throw new ApiError(400, "order not found");
        if (!order.isOpen()) throw new ApiError(400, "order is " + order.status);
        Symbol s = symbols.get(order.symbol);
        boolean rested = s.book.remove(order);
        order.status = "Canceled";
        order.updateTime = now();
        if (!s.futures) release(s, order);
        java.util.Set<BigDecimal> prices = java.util.Collections.singleton(order.price);
        java.util.Set<BigDecimal> none = java.util.Collections.emptySet();
        if (rested) publish(s, order.isBuy() ? none : prices, order.isBuy() ? prices : none, new ArrayList<>());
        for (Listener l : listeners) l.onOrder(order);
        return order;
    }

    public synchronized List<Book.Order> openOrders(String account, String symbolOrNull) {
        List<Book.Order> out = new ArrayList<>();
        for (Book.Order o : orders.values()) {
            if (o.account.equals(account) && o.isOpen() && (symbolOrNull == null || o.symbol.equals(symbolOrNull))) out.add(o);
        }
        return out;
    }

    public synchronized List<Book.Order> orderHistory(String account, String symbolOrNull) {
        List<Book.Order> out = new ArrayList<>();
        for (Book.Order o : orders.values()) {
            if (o.account.equals(account) && !o.isOpen() && (symbolOrNull == null || o.symbol.equals(symbolOrNull))) out.add(0, o);
        }
        return out;
    }

    /** Tells the listeners the new resting totals of the touched prices (0 = level gone) and the trades. */
    private void publish(Symbol s, java.util.Set<BigDecimal> askPrices, java.util.Set<BigDecimal> bidPrices,
            List<Book.Trade> trades) {
        List<BigDecimal[]> asks = new ArrayList<>(), bids = new ArrayList<>();
        for (BigDecimal p : askPrices) asks.add(new BigDecimal[]{p, s.book.qtyAt(false, p)});
        for (BigDecimal p : bidPrices) bids.add(new BigDecimal[]{p, s.book.qtyAt(true, p)});
        for (Listener l : listeners) {
            if (!asks.isEmpty() || !bids.isEmpty()) l.onBookChanged(s, asks, bids);
            if (!trades.isEmpty()) l.onTrades(s, trades);
        }
    }

    // ---- what the feeds compute ----

    /** Last trade price, or the starting price before the first trade. */
    public synchronized BigDecimal lastPrice(String symbol) {
        Symbol s = symbols.get(symbol);
        return s.trades.isEmpty() ? s.startPrice : s.trades.get(s.trades.size() - 1).price;
    }

    /**
     * A leveraged token's net asset value: its starting price moved by its leverage times its underlying's move
     * from the underlying's starting price to its last price (the other way for a "Short" token).
     */
    public synchronized BigDecimal nav(String symbol) {
        Symbol s = symbols.get(symbol);
        Symbol underlying = symbols.get(s.str("underlying", null));
        BigDecimal move = lastPrice(underlying.name).divide(underlying.startPrice, 12, RoundingMode.HALF_UP)
                .subtract(BigDecimal.ONE).multiply(new BigDecimal(s.str("etfLeverage", "1")));
        if ("Short".equals(s.str("etfType", "Long"))) move = move.negate();
        return s.startPrice.multiply(BigDecimal.ONE.add(move)).setScale(s.priceScale, RoundingMode.HALF_UP);
    }

    /** The last trades of the symbol, newest first. */
    public synchronized List<Book.Trade> recentTrades(String symbol, int limit) {
        Symbol s = symbols.get(symbol);
        List<Book.Trade> out = new ArrayList<>();
        for (int i = s.trades.size() - 1; i >= 0 && out.size() < limit; i--) out.add(s.trades.get(i));
        return out;
    }

    /**
     * The 24 h summary over the trades of the last 24 h: open is the price as of 24 h ago (the last trade
     * before the window, else the starting price), high/low over the window and the open, close the last
     * price, volume in the base asset, quote volume in the quote asset.
     */
    public synchronized Candle summary(String symbol) {
        Symbol s = symbols.get(symbol);
        long to = now();
        long from = to - DAY;
        Candle c = new Candle("1d", from);
        BigDecimal open = s.startPrice;
        for (Book.Trade t : s.trades) {
            if (t.time < from) open = t.price;
        }
        c.open = c.high = c.low = c.close = open;
        for (Book.Trade t : s.trades) {
            if (t.time < from || t.time > to) continue;
            add(c, t);
        }
        return c;
    }

    private static void add(Candle c, Book.Trade t) {
        if (c.open == null) c.open = c.high = c.low = t.price;
        if (t.price.compareTo(c.high) > 0) c.high = t.price;
        if (t.price.compareTo(c.low) < 0) c.low = t.price;
        c.close = t.price;
        c.volume = c.volume.add(t.qty);
        c.quoteVolume = c.quoteVolume.add(t.qty.multiply(t.price));
    }

    /** Change of the 24 h summary in percent, two decimals ("1.25", "-0.40"). */
    public static BigDecimal changePercent(Candle c) {
        if (c.open.signum() == 0) return BigDecimal.ZERO.setScale(2);
        return c.close.subtract(c.open).multiply(BigDecimal.valueOf(100)).divide(c.open, 2, RoundingMode.HALF_UP);
    }

    /**
     * Candles of one interval from the trades between from and to (ms, inclusive); only periods that had
     * trades. Intervals as the app names them: minutes "1".."720", "1d", "1w", "1m" (month).
     */
    public synchronized List<Candle> candles(String symbol, String interval, long from, long to) {
        Symbol s = symbols.get(symbol);
        TreeMap<Long, Candle> bars = new TreeMap<>();
        for (Book.Trade t : s.trades) {
            if (t.time < from || t.time > to) continue;
            long start = periodStart(interval, t.time);
            add(bars.computeIfAbsent(start, k -> new Candle(interval, k)), t);
        }
        return new ArrayList<>(bars.values());
    }

    /** The candle of the period holding time t (the period of the last trade when t is its time). */
    public synchronized Candle candleAt(String symbol, String interval, long t) {
        long start = periodStart(interval, t);
        List<Candle> list = candles(symbol, interval, start, t);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** Start (ms, UTC) of the period of the interval holding t. Weeks start on Monday. */
    public static long periodStart(String interval, long t) {
        ZonedDateTime z = Instant.ofEpochMilli(t).atZone(ZoneOffset.UTC);
        switch (interval) {
            case "1d":
                return z.toLocalDate().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            case "1w":
                return z.toLocalDate().minusDays(z.getDayOfWeek().getValue() - 1)
                        .atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            case "1m":
                return z.toLocalDate().withDayOfMonth(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            default:
                long minutes;
                try {
                    minutes = Long.parseLong(interval);
                } catch (NumberFormatException e) {
                    throw new ApiError(400, "bad interval " + interval);
                }
                if (minutes <= 0) minutes = 1;
                long ms = minutes * 60_000L;
                return t - Math.floorMod(t, ms);
        }
    }

    /** True for the interval names periodStart knows. */
    public static boolean isInterval(String s) {
        if (s == null) return false;
        if (s.equals("1d") || s.equals("1w") || s.equals("1m")) return true;
        try {
            return Long.parseLong(s) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * USD price of an asset: 1 for USDT/USD, else the last price of ASSET/USDT, else ASSET/BTC times BTC's
     * USD price; null when no pair leads to USDT.
     */
    public synchronized BigDecimal usdPrice(String asset) {
        if ("USDT".equals(asset) || "USD".equals(asset)) return BigDecimal.ONE;
        for (Symbol s : symbols.values()) {
            if (!s.futures && s.base.equals(asset) && s.quote.equals("USDT")) return lastPrice(s.name);
        }
        for (Symbol s : symbols.values()) {
            if (!s.futures && s.base.equals(asset) && !s.quote.equals(asset)) {
                BigDecimal q = usdPrice(s.quote);
                if (q != null) return lastPrice(s.name).multiply(q);
            }
        }
        for (Symbol s : symbols.values()) {
            if (!s.futures && s.quote.equals(asset) && s.base.equals("BTC")) {
                BigDecimal btc = usdPrice("BTC");
                return btc == null ? null : btc.divide(lastPrice(s.name), 8, RoundingMode.HALF_UP);
            }
        }
        return null;
    }

    /** Every asset of the spot and futures symbols and collaterals, in file order. */
    public synchronized List<String> assets() {
        List<String> out = new ArrayList<>();
        for (Symbol s : symbols.values()) {
            if (!out.contains(s.base)) out.add(s.base);
            if (!out.contains(s.quote)) out.add(s.quote);
        }
        for (String c : collaterals) if (!out.contains(c)) out.add(c);
        return out;
    }

    static String plain(BigDecimal d) {
        return d == null ? null : d.stripTrailingZeros().toPlainString();
    }

    static String scaled(BigDecimal d, int scale) {
        return d == null ? null : d.setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    static JsonArray levelsJson(List<BigDecimal[]> levels, Symbol s) {
        JsonArray a = new JsonArray();
        for (BigDecimal[] l : levels) {
            JsonArray pair = new JsonArray();
            pair.add(scaled(l[0], s.priceScale));
            pair.add(scaled(l[1], s.qtyScale));
            a.add(pair);
        }
        return a;
    }
}

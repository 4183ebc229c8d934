/*
 * Part of the exchange stand-in (stubs/exchange), which stands in for the exchange's servers. This file
 * stands in for the exchange's market stream ({base}[{group}/]api/t/v2/stream-no-fail): the websocket the
 * app's WebSocketManager opens. Client messages are {"op": "sub"|"unsub", "id", "ch"}, {"op": "req",
 * "action", "id", "args"} and {"op": "ping"|"pong"}; every server message carries its type in "m".
 * Channels: depth:SYM, trades:SYM, summary:SYM, all-summary, bar:A:B (interval and symbol in either order),
 * futures-pricing-data[:N], leveraged-etf-nav:SYM (a leveraged token's NAV); requests: depth-snapshot-top100, market-trades, barhist. A logged-in socket
 * (authtoken cookie or Authorization header) also gets its account's spot and futures order changes ("order", "futures-order").
 */
package exchange;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

final class Streams implements Market.Listener {

    /** One open socket and its channels. */
    final class Conn extends WebSocketListener {
        final String account;
        final Set<String> channels = ConcurrentHashMap.newKeySet();
        /** What the app sent on this socket, in order. */
        final List<String> received = new CopyOnWriteArrayList<>();
        volatile WebSocket socket;
        /** A stalled connection: what the stand-in sends never arrives. */
        volatile boolean stalled;

        Conn(String account) {
            this.account = account;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            socket = webSocket;
            conns.add(this);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            socket = webSocket;
            received.add(text);
            try {
                handle(this, JsonParser.parseString(text).getAsJsonObject());
            } catch (RuntimeException e) {
                JsonObject err = new JsonObject();
                err.addProperty("m", "error");
                err.addProperty("code", e instanceof ApiError ? ((ApiError) e).code : 400);
                err.addProperty("message", String.valueOf(e.getMessage()));
                send(err);
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            closeCodes.add(code);
            conns.remove(this);
            webSocket.close(code == 1005 ? 1000 : code, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            conns.remove(this);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            conns.remove(this);
        }

        void send(JsonObject msg) {
            WebSocket s = socket;
            if (s != null && !stalled) s.send(msg.toString());
        }
    }

    final List<Conn> conns = new CopyOnWriteArrayList<>();
    /** The codes the app closed its sockets with, in order. */
    final List<Integer> closeCodes = new CopyOnWriteArrayList<>();
    private final Market market;
    private final ScheduledExecutorService timer;

    Streams(Market market, long pingSeconds) {
        this.market = market;
        this.timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "exchange-stream-ping");
            t.setDaemon(true);
            return t;
        });
        // The server pings; the app's HeartbeatManager answers {"op":"pong"} and counts any message as life.
        if (pingSeconds > 0) {
            timer.scheduleAtFixedRate(() -> {
                JsonObject ping = new JsonObject();
                ping.addProperty("m", "ping");
                ping.addProperty("hp", 3);
                for (Conn c : conns) c.send(ping);
            }, pingSeconds, pingSeconds, TimeUnit.SECONDS);
        }
    }

    Conn open(String account) {
        return new Conn(account);
    }

    void shutdown() {
        timer.shutdownNow();
        for (Conn c : conns) {
            WebSocket s = c.socket;
            if (s != null) s.close(1001, "shutdown");
        }
        conns.clear();
    }

    // ---- client messages ----

    private void handle(Conn c, JsonObject msg) {
        String op = str(msg, "op");
        if (op == null) throw new ApiError(400, "op required");
        switch (op) {
            case "ping": {
                JsonObject pong = new JsonObject();
                pong.addProperty("m", "pong");
                c.send(pong);
                return;
            }
            case "pong":
                return;
            case "sub":
            case "unsub": {
                String ch = str(msg, "ch");
                if (ch == null) throw new ApiError(400, "ch required");
                boolean sub = op.equals("sub");
                int code = sub ? (validChannel(ch) ? 0 : 400) : (c.channels.contains(ch) ? 0 : 0);
                JsonObject ack = new JsonObject();
                ack.addProperty("m", op);
                if (msg.has("id")) ack.add("id", msg.get("id"));
                ack.addProperty("ch", ch);
                ack.addProperty("code", code);
                if (code != 0) ack.addProperty("message", "unknown channel " + ch);
                c.send(ack);
                if (sub && code == 0) {
                    c.channels.add(ch);
                    sendInitial(c, ch);
                } else if (!sub) {
                    c.channels.remove(ch);
                }
                return;
            }
            case "req":
                request(c, msg);
                return;
            default:
                throw new ApiError(400, "unknown op " + op);
        }
    }

    private boolean validChannel(String ch) {
        if (ch.equals("all-summary") || ch.startsWith("futures-pricing-data")) return true;
        String[] p = ch.split(":");
        switch (p[0]) {
            case "depth":
            case "trades":
            case "summary":
                return p.length == 2 && market.symbol(p[1]) != null;
            case "bar":
                return p.length == 3 && barSymbol(ch) != null;
            case "leveraged-etf-nav":
                return p.length == 2 && market.symbol(p[1]) != null && market.symbol(p[1]).str("underlying", null) != null;
            default:
                return false;
        }
    }

    /** The symbol and interval of "bar:A:B", whichever order the two come in; null when not both known. */
    private String[] barParts(String ch) {
        String[] p = ch.split(":");
        if (p.length != 3) return null;
        if (market.symbol(p[2]) != null && Market.isInterval(p[1])) return new String[]{p[2], p[1]};
        if (market.symbol(p[1]) != null && Market.isInterval(p[2])) return new String[]{p[1], p[2]};
        return null;
    }

    private String barSymbol(String ch) {
        String[] bp = barParts(ch);
        return bp == null ? null : bp[0];
    }

    /** What a new subscriber gets at once: the whole book, the current summary, bar or pricing. */
    private void sendInitial(Conn c, String ch) {
        String[] p = ch.split(":");
        if (ch.equals("all-summary")) {
            c.send(allSummary());
        } else if (ch.startsWith("futures-pricing-data")) {
            c.send(pricing());
        } else if (p[0].equals("depth")) {
            Market.Symbol s = market.symbol(p[1]);
            synchronized (market) {
                c.send(depth("depth", s, s.book.levels(false, 0), s.book.levels(true, 0)));
            }
        } else if (p[0].equals("summary")) {
            c.send(summary(market.symbol(p[1])));
        } else if (p[0].equals("leveraged-etf-nav")) {
            c.send(nav(market.symbol(p[1])));
        } else if (p[0].equals("bar")) {
            String[] bp = barParts(ch);
            Market.Candle candle = market.candleAt(bp[0], bp[1], market.now());
            if (candle != null) c.send(bar(bp[0], candle));
        }
    }

    private void request(Conn c, JsonObject msg) {
        String action = str(msg, "action");
        JsonObject args = msg.has("args") && msg.get("args").isJsonObject() ? msg.getAsJsonObject("args") : new JsonObject();
        Market.Symbol s = market.symbol(str(args, "symbol"));
        if (s == null) throw new ApiError(400, "unknown symbol " + str(args, "symbol"));
        if ("depth-snapshot-top100".equals(action) || "depth-snapshot".equals(action)) {
            synchronized (market) {
                c.send(depth("depth-snapshot", s, s.book.levels(false, 100), s.book.levels(true, 100)));
            }
        } else if ("market-trades".equals(action)) {
            JsonObject out = new JsonObject();
            out.addProperty("m", "marketTrades");
            out.addProperty("symbol", s.name);
            // recentTrades gives newest first; tradesJson takes them in the order they were made.
            List<Book.Trade> recent = new ArrayList<>(market.recentTrades(s.name, 50));
            Collections.reverse(recent);
            out.add("data", tradesJson(s, recent));
            c.send(out);
        } else if ("barhist".equals(action)) {
            String interval = str(args, "interval");
            if (!Market.isInterval(interval)) throw new ApiError(400, "bad interval " + interval);
            long to = args.has("to") ? args.get("to").getAsLong() : market.now();
            long from = args.has("from") ? args.get("from").getAsLong() : 0L;
            JsonObject out = new JsonObject();
            out.addProperty("m", "barhist");
            if (msg.has("id")) out.add("id", msg.get("id"));
            out.addProperty("s", s.name);
            out.addProperty("symbol", s.name);
            JsonArray data = new JsonArray();
            for (Market.Candle k : market.candles(s.name, interval, from, to)) data.add(candleJson(s, k));
            out.add("data", data);
            c.send(out);
        } else {
            throw new ApiError(400, "unknown action " + action);
        }
    }

    // ---- market events ----

    @Override
    public void onBookChanged(Market.Symbol s, List<BigDecimal[]> asks, List<BigDecimal[]> bids) {
        JsonObject msg = null;
        String ch = "depth:" + s.name;
        for (Conn c : conns) {
            if (!c.channels.contains(ch)) continue;
            if (msg == null) msg = depth("depth", s, asks, bids);
            c.send(msg);
        }
    }

    @Override
    public void onTrades(Market.Symbol s, List<Book.Trade> trades) {
        JsonObject tradesMsg = new JsonObject();
        tradesMsg.addProperty("m", "trades");
        tradesMsg.addProperty("symbol", s.name);
        tradesMsg.add("data", tradesJson(s, trades));
        JsonObject summaryMsg = summary(s);
        JsonObject all = null;
        JsonObject pricing = s.futures ? pricing() : null;
        long last = trades.get(trades.size() - 1).time;
        for (Conn c : conns) {
            for (String ch : c.channels) {
                if (ch.equals("trades:" + s.name)) c.send(tradesMsg);
                else if (ch.equals("summary:" + s.name)) c.send(summaryMsg);
                else if (ch.equals("all-summary")) c.send(all == null ? (all = allSummary()) : all);
                else if (pricing != null && ch.startsWith("futures-pricing-data")) c.send(pricing);
                else if (ch.startsWith("leveraged-etf-nav:") && s.name.equals(market.symbol(ch.substring(18)).str("underlying", null))) {
                    c.send(nav(market.symbol(ch.substring(18))));
                } else if (ch.startsWith("bar:")) {
                    String[] bp = barParts(ch);
                    if (bp != null && bp[0].equals(s.name)) {
                        Market.Candle k = market.candleAt(s.name, bp[1], last);
                        if (k != null) c.send(bar(s.name, k));
                    }
                }
            }
        }
    }

    /**
     * Pushes a changed order to its owner's logged-in sockets: a spot order as CashTradingSocketHandler reads it,
     * {"m": "order", "ac": "CASH", "accountId", "data": {order}}; a futures order as MarketSocketHandler reads it,
     * the order itself with "m": "futures-order" and "ac": "FUTURES". No subscription is needed.
     */
    @Override
    public void onOrder(Book.Order order) {
        Market.Symbol s = market.symbol(order.symbol);
        if (s == null) return;
        JsonObject msg = null;
        for (Conn c : conns) {
            if (c.account == null || !c.account.equals(order.account)) continue;
            if (msg == null && s.futures) {
                msg = orderJson(market, order);
                msg.addProperty("m", "futures-order");
                msg.addProperty("ac", "FUTURES");
            } else if (msg == null) {
                msg = new JsonObject();
                msg.addProperty("m", "order");
                msg.addProperty("ac", "CASH");
                msg.addProperty("accountId", order.account);
                msg.add("data", orderJson(market, order));
            }
            c.send(msg);
        }
    }

    /** Sends a message to the account's logged-in sockets. */
    void sendTo(String account, JsonObject msg) {
        for (Conn c : conns) if (account.equals(c.account)) c.send(msg);
    }

    /** An order with the names the app's order entities read. */
    static JsonObject orderJson(Market market, Book.Order o) {
        Market.Symbol s = market.symbol(o.symbol);
        JsonObject j = new JsonObject();
        j.addProperty("orderId", String.valueOf(o.id));
        j.addProperty("coid", o.clientId);
        j.addProperty("symbol", o.symbol);
        j.addProperty("side", o.side);
        j.addProperty("orderType", o.type);
        j.addProperty("price", o.price == null ? null : Market.scaled(o.price, s.priceScale));
        j.addProperty("orderPrice", o.price == null ? null : Market.scaled(o.price, s.priceScale));
        if (o.stopPrice != null) j.addProperty("stopPrice", Market.scaled(o.stopPrice, s.priceScale));
        j.addProperty("orderQty", Market.plain(o.qty));
        j.addProperty("cumFilledQty", Market.plain(o.filled));
        j.addProperty("avgPx", o.averagePrice(s.priceScale) == null ? "0" : Market.plain(o.averagePrice(s.priceScale)));
        j.addProperty("status", o.status);
        j.addProperty("time", o.time);
        j.addProperty("createTime", o.time);
        j.addProperty("lastExecTime", o.updateTime);
        j.addProperty("seqNum", o.id);
        return j;
    }


    // ---- message shapes ----

    /** {"m": type, "symbol", "data": {"ts", "seqnum", "asks": [[price, qty]], "bids": [...]}}; qty 0 = level gone. */
    private JsonObject depth(String type, Market.Symbol s, List<BigDecimal[]> asks, List<BigDecimal[]> bids) {
        JsonObject data = new JsonObject();
        data.addProperty("ts", market.now());
        data.addProperty("seqnum", ++depthSeq);
        data.add("asks", Market.levelsJson(asks, s));
        data.add("bids", Market.levelsJson(bids, s));
        JsonObject msg = new JsonObject();
        msg.addProperty("m", type);
        msg.addProperty("symbol", s.name);
        msg.add("data", data);
        return msg;
    }

    private long depthSeq;

    /** Trades newest first: {"p", "q", "ts", "bm", "seqnum"} (the keys of TradesBean). */
    static JsonArray tradesJson(Market.Symbol s, List<Book.Trade> trades) {
        JsonArray a = new JsonArray();
        for (int i = trades.size() - 1; i >= 0; i--) {
            Book.Trade t = trades.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("p", Market.scaled(t.price, s.priceScale));
            o.addProperty("q", Market.scaled(t.qty, s.qtyScale));
            o.addProperty("ts", t.time);
            o.addProperty("bm", t.buyerMaker);
            o.addProperty("seqnum", t.seqnum);
            a.add(o);
        }
        return a;
    }

    /** The 24 h summary fields as Summary.jsonToSummary reads them. */
    JsonObject summaryData(Market.Symbol s) {
        Market.Candle c = market.summary(s.name);
        JsonObject d = candleJson(s, c);
        d.addProperty("ts", market.now());
        d.addProperty("qa", Market.scaled(c.quoteVolume, s.priceScale));
        d.addProperty("d", Market.changePercent(c).toPlainString());
        return d;
    }

    private JsonObject summary(Market.Symbol s) {
        JsonObject msg = new JsonObject();
        msg.addProperty("m", "summary");
        msg.addProperty("s", s.name);
        msg.add("data", summaryData(s));
        return msg;
    }

    JsonObject allSummary() {
        JsonArray data = new JsonArray();
        for (Market.Symbol s : market.symbols()) {
            JsonObject d = summaryData(s);
            d.addProperty("s", s.name);
            data.add(d);
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("m", "all-summary");
        msg.add("data", data);
        return msg;
    }

    private JsonObject bar(String symbol, Market.Candle k) {
        JsonObject msg = new JsonObject();
        msg.addProperty("m", "bar");
        msg.addProperty("s", symbol);
        msg.add("data", candleJson(market.symbol(symbol), k));
        return msg;
    }

    /** {"i", "ts", "o", "c", "h", "l", "v"}: prices at the symbol's price scale, volume in the base asset. */
    static JsonObject candleJson(Market.Symbol s, Market.Candle k) {
        JsonObject o = new JsonObject();
        o.addProperty("i", k.interval);
        o.addProperty("ts", k.ts);
        o.addProperty("o", Market.scaled(k.open, s.priceScale));
        o.addProperty("c", Market.scaled(k.close, s.priceScale));
        o.addProperty("h", Market.scaled(k.high, s.priceScale));
        o.addProperty("l", Market.scaled(k.low, s.priceScale));
        o.addProperty("v", Market.scaled(k.volume, s.qtyScale));
        return o;
    }

    /** {"m": "leveraged-etf-nav", "s", "data": {"p": nav}} (CashTradingSocketHandler, ChartStateImpl). */
    JsonObject nav(Market.Symbol etf) {
        JsonObject data = new JsonObject();
        data.addProperty("p", market.nav(etf.name).toPlainString());
        JsonObject msg = new JsonObject();
        msg.addProperty("m", "leveraged-etf-nav");
        msg.addProperty("s", etf.name);
        msg.add("data", data);
        return msg;
    }

    /** {"m": "futures-pricing-data", "con": [{s, lp, mp, ip, r, f, t}], "col": [{a, p}]} (FuturesPricingData.parseJsonData). */
    JsonObject pricing() {
        JsonObject msg = new JsonObject();
        msg.addProperty("m", "futures-pricing-data");
        JsonArray con = new JsonArray();
        long now = market.now();
        for (Market.Symbol s : market.symbols()) {
            if (!s.futures) continue;
            String last = Market.scaled(market.lastPrice(s.name), s.priceScale);
            JsonObject o = new JsonObject();
            o.addProperty("s", s.name);
            o.addProperty("lp", last);
            // Mark and index follow the last price of the stand-in's own book.
            o.addProperty("mp", last);
            o.addProperty("ip", last);
            o.addProperty("r", s.str("fundingRate", "0"));
            o.addProperty("f", nextFunding(now));
            o.addProperty("t", now);
            con.add(o);
        }
        JsonArray col = new JsonArray();
        for (String a : market.collaterals) {
            BigDecimal usd = market.usdPrice(a);
            JsonObject o = new JsonObject();
            o.addProperty("a", a);
            o.addProperty("p", usd == null ? "0" : Market.plain(usd));
            col.add(o);
        }
        msg.add("con", con);
        msg.add("col", col);
        return msg;
    }

    /** Funding every 8 hours from 00:00 UTC. */
    static long nextFunding(long now) {
        long period = 8L * 60 * 60 * 1000;
        return now - Math.floorMod(now, period) + period;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}

/*
 * Builds JSON text frames for a market websocket. These are subscribe and unsubscribe messages for
 * the depth, trades, bar and leveraged ETF NAV channels, plus request messages for a depth
 * snapshot and for bar history. Each method fills a new JSONObject and returns its string form. On
 * a JSONException the stack trace is printed and the partly filled object is still returned.
 */
package socket;

import org.json.JSONException;
import org.json.JSONObject;

public final class SocketMessages {
    /**
     * The channel joins the "depth" prefix and the coin with a colon, so coin "BTC" gives ch
     * "depth:BTC" alongside op "sub" and the given id.
     */
    public static String depthSubscribe(String coin, String id) {
        JSONObject subscribeData = new JSONObject();
        try {
            subscribeData.put("op", "sub");
            subscribeData.put("id", id);
            subscribeData.put("ch", "depth:" + coin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return subscribeData.toString();
    }

    /**
     * Has the same shape as depthSubscribe but with op "unsub", so the same coin yields the same
     * ch value.
     */
    public static String depthUnsubscribe(String coin, String id) {
        JSONObject subscribeData = new JSONObject();
        try {
            subscribeData.put("op", "unsub");
            subscribeData.put("id", id);
            subscribeData.put("ch", "depth:" + coin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return subscribeData.toString();
    }

    /**
     * Unlike the other subscriptions, this sends no id field, only op and ch.
     */
    public static String tradesSubscribe(String coin) {

        JSONObject subscribeData = new JSONObject();
        try {
            subscribeData.put("op", "sub");
            subscribeData.put("ch", "trades:" + coin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return subscribeData.toString();
    }

    /**
     * The period is appended after the coin: coin "ETH" with period "1" gives ch "bar:ETH:1".
     */
    public static String barSubscribe(String coin, String id, String period) {
        JSONObject data = new JSONObject();
        try {
            data.put("op", "sub");
            data.put("id", id);
            data.put("ch", "bar:" + coin + ":" + period);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data.toString();
    }

    /**
     * Must be given the same coin and period as the subscription to produce an identical ch
     * string.
     */
    public static String barUnsubscribe(String coin, String id, String period) {
        JSONObject data = new JSONObject();
        try {
            data.put("op", "unsub");
            data.put("id", id);
            data.put("ch", "bar:" + coin + ":" + period);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data.toString();
    }

    /**
     * A one-off request rather than a subscription: the symbol sits inside a nested args object,
     * the action names the snapshot, and no id is included.
     */
    public static String depthSnapshotRequest(String coin) {
        JSONObject data = new JSONObject();
        try {
            data.put("op", "req");
            data.put("action", "depth-snapshot-top100");
            JSONObject args = new JSONObject();
            args.put("symbol", coin);
            data.put("args", args);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data.toString();
    }

    /**
     * Watch the argument mapping: interval becomes the top-level id, while period becomes
     * args.interval, and beg and end go to args.from and args.to as numbers. For example, ("BTC",
     * "x", 1000, "5", 2000) yields op "req", action "barhist", id "x" and args {symbol "BTC",
     * interval "5", from 1000, to 2000}.
     */
    public static String barHistRequest(String symbol, String interval, long beg, String period, long end) {
        JSONObject data = new JSONObject();
        try {
            data.put("op", "req");
            data.put("action", "barhist");
            data.put("id", interval);
            JSONObject args = new JSONObject();
            args.put("symbol", symbol);
            args.put("interval", period);
            args.put("from", beg);
            args.put("to", end);
            data.put("args", args);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data.toString();
    }

    /**
     * Follows the same id-bearing sub pattern as depth, on the "leveraged-etf-nav" channel prefix.
     */
    public static String leveragedEtfNavSubscribe(String coin, String id) {
        JSONObject data = new JSONObject();
        try {
            data.put("op", "sub");
            data.put("id", id);
            data.put("ch", "leveraged-etf-nav:" + coin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data.toString();
    }

    /**
     * Pairs with leveragedEtfNavSubscribe; only op changes, to "unsub".
     */
    public static String leveragedEtfNavUnsubscribe(String coin, String id) {
        JSONObject data = new JSONObject();
        try {
            data.put("op", "unsub");
            data.put("id", id);
            data.put("ch", "leveraged-etf-nav:" + coin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data.toString();
    }
}

package app.socket.market;

import io.garvotix.exchange.trading.ui.entity.TradesBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app's parser of a "trades" socket message: {"m": "trades", "symbol", "data": [{"p", "q",
 * "ts", "bm", "seqnum"}, ...]} with the newest trade first. The trading screens show the newest
 * one.
 */
public final class TradesMessageParser {

    private TradesMessageParser() {
    }

    /** The newest trade of the message, or null when it carries none. */
    public static TradesBean parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        JSONObject trade;
        JSONArray array = json.optJSONArray("data");
        if (array != null) {
            trade = array.length() > 0 ? array.optJSONObject(0) : null;
        } else {
            trade = json.optJSONObject("data");
        }
        if (trade == null) {
            return null;
        }
        TradesBean bean = new TradesBean();
        bean.setP(trade.optString("p"));
        bean.setQ(trade.optString("q"));
        bean.setT(trade.optLong("ts"));
        bean.setBm(trade.optBoolean("bm"));
        bean.setSeqnum(trade.optLong("seqnum"));
        return bean;
    }
}

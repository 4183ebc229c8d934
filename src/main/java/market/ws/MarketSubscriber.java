/*
 * Socket handler that, on each connect, sends two subscribe messages: one for the all-summary
 * channel and one for the futures-pricing-data:1 channel.
 */
package market.ws;

import io.garvotix.exchange.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import app.socket.subscribe.SocketHandler;

public final class MarketSubscriber extends SocketHandler {
    @Override
    public final void onConnect(String path) {
        // Each connection gets a fresh 16-character id, and both subscribe messages carry that
        // same id.
        this.sessionId = Utils.getRandomString2(16);
        JSONObject summaryRequest = new JSONObject();
        try {
            summaryRequest.put("op", "sub");
            summaryRequest.put("id", this.sessionId);
            summaryRequest.put("ch", "all-summary");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(summaryRequest.toString());
        String id = this.sessionId;
        JSONObject pricingRequest = new JSONObject();
        try {
            pricingRequest.put("op", "sub");
            pricingRequest.put("id", id);
            pricingRequest.put("ch", "futures-pricing-data:1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(pricingRequest.toString());
    }

    @Override
    public final void onResponse(String str, JSONObject data) {
    }

    @Override
    public final void unsubscribeAll() {
    }
}

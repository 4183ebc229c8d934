package app.socket.subscriber;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import app.socket.subscribe.SocketHandler;

import io.garvotix.exchange.trading.nvwsocket.beta.subscriber.SubscriberStatus;
import io.garvotix.exchange.trading.ui.entity.Summary;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Message handler for market product summary updates. */
public abstract class SummarySubscriber extends SocketListener {

    /** The socket source. */
    public final SocketHandler dataSource;

    /** Our current subscription status. */
    public SubscriberStatus status = SubscriberStatus.INIT;

    /** The target symbol. */
    public String symbol;

    /** Called when a product summary has been received.
     * @param summary the product summary details. */
    public abstract void onSummary(final Summary summary);

    /** Creates a new summary subscriber instance.
     * @param source the socket to subscribe with. */
    public SummarySubscriber(final SocketHandler source) {

        // Set the source & handlers.
        this.dataSource = source;
    }

    /** {@inheritDoc} Re-subscribes to the current symbol on the RESUME event. */
    @Override
    public final void onResume() {

        // Re-subscribes only when a symbol was set earlier and lifecycleEvent was last recorded as
        // ON_RESUME. The caller must assign lifecycleEvent before calling this, or nothing
        // happens.
        if (!TextUtils.isEmpty(symbol)) {
            final Lifecycle.Event event = this.lifecycleEvent;
            if (event != null && event == Lifecycle.Event.ON_RESUME) {

                // For DepthSubscriber this reconnects the handler, resets the snapshot flag and
                // re-applies the pending depth level.
                this.subscribe(symbol);
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onMessage(final JSONObject json, final String channel, final String type) throws JSONException {

        // Check if this is a single-ticker summary received.
        if (type.equals("summary")) {

            // Obtain the symbol.
            final String symbol = json.optString("s");

            // A single summary carries the symbol under 's' and its payload under 'data'.
            // All-summary entries carry 's' beside their fields, so each entry itself is parsed.
            if (isSubscribed(symbol)) {

                // Obtain the payload.
                final JSONObject summaryData = json.optJSONObject("data");

                // Convert the JSON into a Summary instance.
                final Summary summary = Summary.jsonToSummary(symbol, summaryData);

                // Emit the summary.
                onSummary(summary);
            }
        }

        // Check if this is an 'all-summary' received.
        else if (type.equals("all-summary")) {

            // optJSONArray yields null when 'data' is absent or not an array, which the check
            // below covers.
            final JSONArray array = json.optJSONArray("data");

            if (array != null && array.length() > 0) {
                for (int i = 0, len = array.length(); i < len; i++) {

                    final JSONObject arrayData = array.optJSONObject(i);

                    final String symbol = arrayData.optString("s");

                    if (isSubscribed(symbol)) {

                        // Convert the JSON into a Summary instance.
                        final Summary summary = Summary.jsonToSummary(symbol, arrayData);

                        // Emit the summary.
                        onSummary(summary);

                        // Stops at the first entry for the subscribed symbol, so at most one
                        // summary is emitted per message.
                        break;
                    }
                }
            }
        }
    }

    /** Checks if the specified symbol should be executed.
     * @param symbol the symbol to check.
     * @return true if the symbol should have its' summary updated, false otherwise. */
    public final boolean isSubscribed(final String symbol) {

        // Requires both the same symbol (two nulls count as equal) and IN_SUBSCRIBER status.
        // Messages after END_SUBSCRIBER or for a previous symbol are dropped.
        return TextUtils.equals(this.symbol, symbol) && this.status == SubscriberStatus.IN_SUBSCRIBER;
    }
}

package app.socket.subscriber;

import android.text.TextUtils;

import app.futures.info.CacheRegistry;
import precision.DecimalPrecision;
import app.depth.book.DepthBook;
import app.util.FuturesProductRepository;
import app.util.PositionRepository;
import app.socket.subscribe.SubscribingSocketHandler;

import io.garvotix.exchange.main.entitiy.Product;
import io.garvotix.exchange.trading.nvwsocket.beta.subscriber.SubscriberStatus;
import io.garvotix.exchange.trading.ui.entity.DepthData;
import io.garvotix.exchange.trading.ui.entity.ProductFutures;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/** Subscribes to and obtains depth data update messages for the
 * subscribed target product/symbol. */
public abstract class DepthSubscriber extends SummarySubscriber {

    /** Depth book which can re-subscribe to the depth data. */
    public final DepthResubscriber resubscriber;

    /** True if a snapshot has been set, false otherwise. */
    public boolean snapshotReceived = false;

    /** The pending depth level to set; -3 while none is pending. */
    public int pendingLevel = -3;

    /** Creates a new depth subscriber instance.
     * @param source the data source. */
    public DepthSubscriber(final SubscribingSocketHandler source) {

        // The same handler serves as the summary data source and, through the resubscriber, holds
        // the symbol and session id used when the depth stream is re-subscribed.
        super(source);

        // Create the new depth resubscriber.
        resubscriber = new DepthResubscriber(this, source);
    }

    /** Called when asks are available.
     * @param asks the ask levels. */
    public abstract void onAsks(ArrayList<DepthData> asks);

    /** Called when bids are available.
     * @param bids the bid levels. */
    public abstract void onBids(ArrayList<DepthData> bids);

    /** {@inheritDoc} */
    @Override
    public void subscribe(final String symbol) {

        // Set the subscriber state & display symbol.
        status = SubscriberStatus.IN_SUBSCRIBER;

        // Status becomes IN_SUBSCRIBER before the symbol changes, so isSubscribed matches the new
        // symbol from here on. The snapshot flag left from the previous symbol is cleared below.
        this.symbol = symbol;

        // Start the connection.
        this.dataSource.onConnect(symbol);

        // Reset the snapshot status.
        snapshotReceived = false;

        // Reset the resubscriber.
        resubscriber.forceUpdate = false;

        // Query the cache for the level.
        String digits = null;

        // A null or empty symbol skips the precision lookup and keeps the current scale. Symbols
        // containing '-' are looked up as futures, all others in the product cache. An unknown
        // product or an empty collapse-decimals value also keeps the current scale. A level stored
        // through setDepthLevel is applied after this lookup, so it overrides the product's scale.
        if (!TextUtils.isEmpty(symbol)) {

            // Check if this is a product symbol.
            if (symbol.contains("-")) {

                // Obtain the futures cache.
                final FuturesProductRepository productRepository = CacheRegistry.getInstance().getFuturesProductCache();

                // Query the product details.
                final ProductFutures futures = productRepository.getProduct(symbol);

                // Check if the product exists.
                if (futures != null) {

                    // Extract the level.
                    digits = futures.getCollapseDecimals();
                }
            }
            else {

                // Obtain the product cache.
                final PositionRepository productRepository = CacheRegistry.getInstance().getProductCache();

                // Query the product details.
                final Product product = productRepository.getProduct(symbol);

                // Check if the product exists.
                if (product != null) {

                    // Extract the level.
                    digits = product.getCollapseDecimals();
                }
            }

            // Check if the digits were found.
            if (!TextUtils.isEmpty(digits)) {

                // Parse the decimal precision for the digits.
                resubscriber.scaleProvider = new DecimalPrecision(digits);

                // Update the scale to use the calculated digits scale.
                resubscriber.scale = resubscriber.scaleProvider.getScale();
            }
        }

        // Check if we have a valid pending level.
        if (pendingLevel != -3) {

            // Set the depth level.
            setDepthLevel(pendingLevel, false);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onConnectedChanged(final boolean connected) {

        // Check if we are subscribed to a product.
        if (this.status == SubscriberStatus.IN_SUBSCRIBER) {

            // Set our status to ended.
            this.status = SubscriberStatus.END_SUBSCRIBER;

            // Disconnect all.
            dataSource.unsubscribeAll();
        }

        // Clear the book.
        resubscriber.clearBook();
    }

    /** {@inheritDoc} */
    @Override
    public void onMessage(final JSONObject json, final String channel, final String type) throws JSONException {

        // Handle the default summary events.
        super.onMessage(json, channel, type);

        // Relay the message to the data source.
        dataSource.onResponse(type, json);

        // Check if this is a 'depth' event.
        if (type.equals("depth")) {

            // Obtain the symbol.
            final String symbol = json.optString("symbol");

            // Ensure we are subscribed to the product.
            if (isSubscribed(symbol)) {

                // Update the depth.
                resubscriber.updateDepth(symbol, json.optJSONObject("data"));
            }
        }

        // Check if this is a 'depth-snapshot' event.
        else if (type.equals("depth-snapshot")) {

            // Obtain the symbol.
            final String symbol = json.optString("symbol");

            // Ensure we are subscribed to the product.
            if (isSubscribed(symbol)) {

                // Update the depth.
                resubscriber.updateDepth(symbol, json.optJSONObject("data"));

                // Set the snapshot status.
                snapshotReceived = true;

                // Force an update.
                synchronized (DepthBook.LOCK) {
                    // The flag and the full refresh run under DepthBook.LOCK, the same lock
                    // setDepthLevel takes. forceUpdate stays true from a snapshot until the next
                    // subscribe resets it.
                    resubscriber.forceUpdate = true;
                    resubscriber.rebuild();
                }
            }
        }
    }

    /** Sets the pending depth 'level' to display.
     * @param depthLevel the depth level.
     * @param forceUpdate true to force an update after the level set, false otherwise. */
    public final void setDepthLevel(final int depthLevel, final boolean forceUpdate) {

        // Set the pending level.
        pendingLevel = depthLevel;

        // Check if the level has changed.
        if (resubscriber.scale != depthLevel) {

            // Update the scale.
            resubscriber.scale = depthLevel;

            // Check if data is available.
            if (!resubscriber.asks.isEmpty() || !resubscriber.bids.isEmpty()) {

                // A refresh runs only when the book holds levels. With empty asks and bids the new
                // scale is only stored and applies to later updates. The level is kept in
                // pendingLevel even when unchanged, so subscribe re-applies it. A level of -3 is
                // never re-applied, since -3 means none is pending.
                synchronized (DepthBook.LOCK) {

                    // Perform a full refresh of the depth data if requested.
                    if (forceUpdate) {
                        // With forceUpdate false the lock is still taken, but nothing is refreshed
                        // here. Subscribe passes false.
                        resubscriber.rebuild();
                    }
                }
            }
        }
    }
}

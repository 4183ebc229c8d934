/*
 * Binds the fragment_futures_depth_list_layout view tree: a root LinearLayout plus a nested
 * LinearLayout, a MaterialButton, two RecyclerViews and seven TextViews, each fetched by id.
 * inflate creates the tree and passes its root to bind. bind runs eleven lookups in order and
 * builds the binding only if every one succeeds; otherwise it throws with the name of the first
 * absent id. The resulting fields are final public references, so code holding the binding reads
 * and updates these views directly for as long as that view tree is in use.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FragmentFuturesDepthListLayoutBinding implements ViewBinding {
    /**
     * The object bind was given, cast to LinearLayout. getRoot returns this same reference, so it
     * is the view a caller must add to a container when inflating without attaching.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final LinearLayout llConnection;
    @NonNull public final MaterialButton mbtPositionAndMore;
    /**
     * rvAsk and rvBid are separate RecyclerViews found under the distinct ids rv_ask and rv_bid.
     * bind fails if either is absent, even when the other is present.
     */
    @NonNull public final RecyclerView rvAsk;
    @NonNull public final RecyclerView rvBid;
    @NonNull public final TextView tickerDeep;
    @NonNull public final TextView tickerNowPrice;
    @NonNull public final TextView tvChangeDepthType;
    @NonNull public final TextView tvFuturesFundingTime;
    @NonNull public final TextView tvFuturesFundingValue;
    @NonNull public final TextView tvFuturesIndexValue;
    @NonNull public final TextView tvSizeAmount;

    /**
     * Assigns each argument to its field unchecked. Nine of the eleven child parameters share
     * RecyclerView or TextView types, so a change to the argument order in bind must be mirrored
     * here, or views land in the wrong fields without a compile error.
     */
    public FragmentFuturesDepthListLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llConnection, @NonNull MaterialButton mbtPositionAndMore,
            @NonNull RecyclerView rvAsk, @NonNull RecyclerView rvBid, @NonNull TextView tickerDeep,
            @NonNull TextView tickerNowPrice, @NonNull TextView tvChangeDepthType,
            @NonNull TextView tvFuturesFundingTime, @NonNull TextView tvFuturesFundingValue,
            @NonNull TextView tvFuturesIndexValue, @NonNull TextView tvSizeAmount) {
        this.rootView = rootView;
        this.llConnection = llConnection;
        this.mbtPositionAndMore = mbtPositionAndMore;
        this.rvAsk = rvAsk;
        this.rvBid = rvBid;
        this.tickerDeep = tickerDeep;
        this.tickerNowPrice = tickerNowPrice;
        this.tvChangeDepthType = tvChangeDepthType;
        this.tvFuturesFundingTime = tvFuturesFundingTime;
        this.tvFuturesFundingValue = tvFuturesFundingValue;
        this.tvFuturesIndexValue = tvFuturesIndexValue;
        this.tvSizeAmount = tvSizeAmount;
    }

    /**
     * Satisfies ViewBinding by exposing the root. No lookup or inflation happens here; it returns
     * the stored reference.
     */
    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FragmentFuturesDepthListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachment off, so this overload never touches a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFuturesDepthListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The third argument is fixed at false whatever the caller asks. Attachment is left to the
        // explicit addView below, which keeps the root's type the inflated LinearLayout rather
        // than the parent.
        View root = inflater.inflate(R.layout.fragment_futures_depth_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the freshly inflated root, so a layout missing any required id fails here,
        // at inflation time, rather than later when a field is used.
        return bind(root);
    }

    @NonNull
    public static FragmentFuturesDepthListLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup is guarded by a null check that breaks out of this labeled block, skipping
        // the return. Only the statements after the block, which throw, run when a view is
        // missing.
        missingId: {
            id = R.id.ll_connection;
            LinearLayout llConnection = ViewBindings.findChildViewById(rootView, id);
            if (llConnection == null) {
                break missingId;
            }
            id = R.id.mbt_position_and_more;
            MaterialButton mbtPositionAndMore = ViewBindings.findChildViewById(rootView, id);
            if (mbtPositionAndMore == null) {
                break missingId;
            }
            id = R.id.rv_ask;
            RecyclerView rvAsk = ViewBindings.findChildViewById(rootView, id);
            if (rvAsk == null) {
                break missingId;
            }
            id = R.id.rv_bid;
            RecyclerView rvBid = ViewBindings.findChildViewById(rootView, id);
            if (rvBid == null) {
                break missingId;
            }
            // For example, if there is no ticker_now_price, the four lookups before this one and
            // this one succeed. The next step sets id to ticker_now_price, the lookup returns null
            // and the message ends in id/ticker_now_price.
            id = R.id.ticker_deep;
            TextView tickerDeep = ViewBindings.findChildViewById(rootView, id);
            if (tickerDeep == null) {
                break missingId;
            }
            id = R.id.ticker_now_price;
            TextView tickerNowPrice = ViewBindings.findChildViewById(rootView, id);
            if (tickerNowPrice == null) {
                break missingId;
            }
            id = R.id.tv_change_depth_type;
            TextView tvChangeDepthType = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeDepthType == null) {
                break missingId;
            }
            id = R.id.tv_futures_funding_time;
            TextView tvFuturesFundingTime = ViewBindings.findChildViewById(rootView, id);
            if (tvFuturesFundingTime == null) {
                break missingId;
            }
            id = R.id.tv_futures_funding_value;
            TextView tvFuturesFundingValue = ViewBindings.findChildViewById(rootView, id);
            if (tvFuturesFundingValue == null) {
                break missingId;
            }
            id = R.id.tv_futures_index_value;
            TextView tvFuturesIndexValue = ViewBindings.findChildViewById(rootView, id);
            if (tvFuturesIndexValue == null) {
                break missingId;
            }
            id = R.id.tv_size_amount;
            TextView tvSizeAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvSizeAmount == null) {
                break missingId;
            }
            // Runs only after all eleven lookups succeed. The cast is applied here, so a
            // non-LinearLayout root is reported by a ClassCastException, not by the missing-id
            // message.
            return new FragmentFuturesDepthListLayoutBinding((LinearLayout) rootView, llConnection,
                    mbtPositionAndMore, rvAsk, rvBid, tickerDeep, tickerNowPrice, tvChangeDepthType,
                    tvFuturesFundingTime, tvFuturesFundingValue, tvFuturesIndexValue, tvSizeAmount);
        }
        // Converts the id held at the break into package:type/entry form, so the
        // NullPointerException text points at the layout entry that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

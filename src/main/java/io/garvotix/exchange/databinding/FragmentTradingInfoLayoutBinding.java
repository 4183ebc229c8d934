/*
 * Wraps the views of the fragment_trading_info_layout resource in one object, so callers reach
 * each view through a typed final field instead of looking it up by id. Either inflate overload
 * builds the view tree and hands its root to bind. bind finds every required child by id in a
 * fixed order and fails on the first one absent. bind is public and can also be given a tree
 * inflated elsewhere. The object keeps no state beyond these view references, and getRoot returns
 * the LinearLayout at the top, which the caller puts on screen.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.widget.ExchangePercentLayout;
import io.garvotix.exchange.widget.tradeinput.TradeInputEditedText;
import io.garvotix.exchange.widget.x_widget.XExchangeInputEditedText;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FragmentTradingInfoLayoutBinding implements ViewBinding {
    /**
     * Top of the inflated tree; bind casts the view it is given to LinearLayout, so a layout whose
     * top element is another class fails there with ClassCastException.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView appEtfRate;
    @NonNull public final MaterialButton btnSubmit;
    /**
     * Holds the very same MaterialButton object as btnSubmit, only typed as TextView, so text,
     * state or listeners set through either field act on one view.
     */
    @NonNull public final TextView buyBtn;
    @NonNull public final TradeInputEditedText eieAmountOrTradingVolume;
    @NonNull public final TradeInputEditedText eiePrice;
    /**
     * The only input here typed as XExchangeInputEditedText; the other three eie fields are
     * TradeInputEditedText, so the layout must declare this id with that class.
     */
    @NonNull public final XExchangeInputEditedText eieTradingVolume;
    @NonNull public final TradeInputEditedText eieTriggerPrice;
    @NonNull public final TextView exchangeBuy;
    @NonNull public final TextView exchangeSell;
    @NonNull public final LinearLayout layoutBuyAvailable;
    @NonNull public final LinearLayout layoutSellAvailable;
    @NonNull public final LinearLayout llEtfRate;
    @NonNull public final LinearLayout llMaxExchangeBuyAmount;
    @NonNull public final LinearLayout llMaxExchangeSellAmount;
    @NonNull public final LinearLayout llTradingVolumeLayout;
    @NonNull public final ExchangePercentLayout rgPercentLayout;
    @NonNull public final TextView tvBaseAvailable;
    @NonNull public final TextView tvExchangePriceCoin;
    @NonNull public final TextView tvMaxAmount;
    @NonNull public final TextView tvMaxExchangeBuyAmount;
    @NonNull public final TextView tvOrderType;
    @NonNull public final TextView tvQuoteAvailable;
    @NonNull public final TextView tvSellAvailable;
    @NonNull public final TextView tvTradingVolume;

    /**
     * Stores the references exactly as passed, with no lookup or null check; bind is the path that
     * proves each view exists before calling this, and it passes the same button for btnSubmit and
     * buyBtn.
     */
    public FragmentTradingInfoLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView appEtfRate,
            @NonNull MaterialButton btnSubmit, @NonNull TextView buyBtn,
            @NonNull TradeInputEditedText eieAmountOrTradingVolume,
            @NonNull TradeInputEditedText eiePrice, @NonNull XExchangeInputEditedText eieTradingVolume,
            @NonNull TradeInputEditedText eieTriggerPrice, @NonNull TextView exchangeBuy,
            @NonNull TextView exchangeSell, @NonNull LinearLayout layoutBuyAvailable,
            @NonNull LinearLayout layoutSellAvailable, @NonNull LinearLayout llEtfRate,
            @NonNull LinearLayout llMaxExchangeBuyAmount, @NonNull LinearLayout llMaxExchangeSellAmount,
            @NonNull LinearLayout llTradingVolumeLayout, @NonNull ExchangePercentLayout rgPercentLayout,
            @NonNull TextView tvBaseAvailable, @NonNull TextView tvExchangePriceCoin,
            @NonNull TextView tvMaxAmount, @NonNull TextView tvMaxExchangeBuyAmount,
            @NonNull TextView tvOrderType, @NonNull TextView tvQuoteAvailable,
            @NonNull TextView tvSellAvailable, @NonNull TextView tvTradingVolume) {
        this.rootView = rootView;
        this.appEtfRate = appEtfRate;
        this.btnSubmit = btnSubmit;
        this.buyBtn = buyBtn;
        this.eieAmountOrTradingVolume = eieAmountOrTradingVolume;
        this.eiePrice = eiePrice;
        this.eieTradingVolume = eieTradingVolume;
        this.eieTriggerPrice = eieTriggerPrice;
        this.exchangeBuy = exchangeBuy;
        this.exchangeSell = exchangeSell;
        this.layoutBuyAvailable = layoutBuyAvailable;
        this.layoutSellAvailable = layoutSellAvailable;
        this.llEtfRate = llEtfRate;
        this.llMaxExchangeBuyAmount = llMaxExchangeBuyAmount;
        this.llMaxExchangeSellAmount = llMaxExchangeSellAmount;
        this.llTradingVolumeLayout = llTradingVolumeLayout;
        this.rgPercentLayout = rgPercentLayout;
        this.tvBaseAvailable = tvBaseAvailable;
        this.tvExchangePriceCoin = tvExchangePriceCoin;
        this.tvMaxAmount = tvMaxAmount;
        this.tvMaxExchangeBuyAmount = tvMaxExchangeBuyAmount;
        this.tvOrderType = tvOrderType;
        this.tvQuoteAvailable = tvQuoteAvailable;
        this.tvSellAvailable = tvSellAvailable;
        this.tvTradingVolume = tvTradingVolume;
    }

    /**
     * Implements ViewBinding by returning the same LinearLayout on every call.
     */
    @NonNull @Override public final View getRoot() { return rootView; }

    /**
     * Builds a detached tree: with no parent the root's layout_* attributes get no container to
     * build LayoutParams from, and nothing is attached.
     */
    @NonNull
    public static FragmentTradingInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTradingInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can turn the root's layout_* attributes into
        // LayoutParams; attaching is always left false here and done by addView below, so the
        // value returned is the layout's own root rather than the parent, which bind relies on.
        View root = inflater.inflate(R.layout.fragment_trading_info_layout, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // All id lookups and checks happen in bind; inflate adds none of its own.
        return bind(root);
    }

    @NonNull
    public static FragmentTradingInfoLayoutBinding bind(@NonNull View rootView) {
        // Set before every lookup so that, when a lookup comes back null and the block is left, id
        // still holds that view's id for the error message.
        int id;
        // Each break jumps past the return to the error path below; reaching the return means all
        // 23 lookups found a view.
        missingId: {
            id = R.id.app_etf_rate;
            // findChildViewById searches the views below rootView, and its generic result is cast
            // to the declared type at this assignment, so a view of another class under this id
            // throws ClassCastException here instead of taking the break.
            TextView appEtfRate = ViewBindings.findChildViewById(rootView, id);
            if (appEtfRate == null) {
                break missingId;
            }
            id = R.id.btn_submit;
            MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }
            // The one order button, which the callers also name buyBtn.
            TextView buyBtn = btnSubmit;
            id = R.id.eie_amount_or_trading_volume;
            TradeInputEditedText eieAmountOrTradingVolume = ViewBindings.findChildViewById(rootView, id);
            if (eieAmountOrTradingVolume == null) {
                break missingId;
            }
            // Lookups run in a fixed order and stop at the first miss: if both eie_price and
            // tv_order_type were absent, only eie_price would be reported and tv_order_type would
            // never be searched.
            id = R.id.eie_price;
            TradeInputEditedText eiePrice = ViewBindings.findChildViewById(rootView, id);
            if (eiePrice == null) {
                break missingId;
            }
            id = R.id.eie_trading_volume;
            XExchangeInputEditedText eieTradingVolume = ViewBindings.findChildViewById(rootView, id);
            if (eieTradingVolume == null) {
                break missingId;
            }
            id = R.id.eie_trigger_price;
            TradeInputEditedText eieTriggerPrice = ViewBindings.findChildViewById(rootView, id);
            if (eieTriggerPrice == null) {
                break missingId;
            }
            id = R.id.exchange_buy;
            TextView exchangeBuy = ViewBindings.findChildViewById(rootView, id);
            if (exchangeBuy == null) {
                break missingId;
            }
            id = R.id.exchange_sell;
            TextView exchangeSell = ViewBindings.findChildViewById(rootView, id);
            if (exchangeSell == null) {
                break missingId;
            }
            id = R.id.layout_buy_available;
            LinearLayout layoutBuyAvailable = ViewBindings.findChildViewById(rootView, id);
            if (layoutBuyAvailable == null) {
                break missingId;
            }
            id = R.id.layout_sell_available;
            LinearLayout layoutSellAvailable = ViewBindings.findChildViewById(rootView, id);
            if (layoutSellAvailable == null) {
                break missingId;
            }
            id = R.id.ll_etf_rate;
            LinearLayout llEtfRate = ViewBindings.findChildViewById(rootView, id);
            if (llEtfRate == null) {
                break missingId;
            }
            id = R.id.ll_max_exchange_buy_amount;
            LinearLayout llMaxExchangeBuyAmount = ViewBindings.findChildViewById(rootView, id);
            if (llMaxExchangeBuyAmount == null) {
                break missingId;
            }
            id = R.id.ll_max_exchange_sell_amount;
            LinearLayout llMaxExchangeSellAmount = ViewBindings.findChildViewById(rootView, id);
            if (llMaxExchangeSellAmount == null) {
                break missingId;
            }
            id = R.id.ll_trading_volume_layout;
            LinearLayout llTradingVolumeLayout = ViewBindings.findChildViewById(rootView, id);
            if (llTradingVolumeLayout == null) {
                break missingId;
            }
            // This id must resolve to an ExchangePercentLayout here, while the close-position
            // dialog binding reads the same id as ExchangePercentClosePositionLayout.
            id = R.id.rg_percent_layout;
            ExchangePercentLayout rgPercentLayout = ViewBindings.findChildViewById(rootView, id);
            if (rgPercentLayout == null) {
                break missingId;
            }
            id = R.id.tv_base_available;
            TextView tvBaseAvailable = ViewBindings.findChildViewById(rootView, id);
            if (tvBaseAvailable == null) {
                break missingId;
            }
            id = R.id.tv_exchange_price_coin;
            TextView tvExchangePriceCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvExchangePriceCoin == null) {
                break missingId;
            }
            id = R.id.tv_max_amount;
            TextView tvMaxAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxAmount == null) {
                break missingId;
            }
            id = R.id.tv_max_exchange_buy_amount;
            TextView tvMaxExchangeBuyAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxExchangeBuyAmount == null) {
                break missingId;
            }
            id = R.id.tv_order_type;
            TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderType == null) {
                break missingId;
            }
            id = R.id.tv_quote_available;
            TextView tvQuoteAvailable = ViewBindings.findChildViewById(rootView, id);
            if (tvQuoteAvailable == null) {
                break missingId;
            }
            id = R.id.tv_sell_available;
            TextView tvSellAvailable = ViewBindings.findChildViewById(rootView, id);
            if (tvSellAvailable == null) {
                break missingId;
            }
            id = R.id.tv_trading_volume;
            TextView tvTradingVolume = ViewBindings.findChildViewById(rootView, id);
            if (tvTradingVolume == null) {
                break missingId;
            }
            // The cast succeeds only if the layout's top element is a LinearLayout; buyBtn,
            // already set to btnSubmit, fills the slot right after it.
            return new FragmentTradingInfoLayoutBinding((LinearLayout) rootView, appEtfRate, btnSubmit,
                    buyBtn, eieAmountOrTradingVolume, eiePrice, eieTradingVolume, eieTriggerPrice,
                    exchangeBuy, exchangeSell, layoutBuyAvailable, layoutSellAvailable, llEtfRate,
                    llMaxExchangeBuyAmount, llMaxExchangeSellAmount, llTradingVolumeLayout, rgPercentLayout,
                    tvBaseAvailable, tvExchangePriceCoin, tvMaxAmount, tvMaxExchangeBuyAmount, tvOrderType,
                    tvQuoteAvailable, tvSellAvailable, tvTradingVolume);
        }
        // Turns the numeric id into its full resource name for the message; reached only through a
        // break, so id is the first missing view's.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so nothing forces callers of inflate or bind to handle it; with
        // eie_price missing, the message ends in id/eie_price.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

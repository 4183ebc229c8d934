/*
 * Holds typed references to a RadioGroup and two RadioButtons found beneath one root view. inflate
 * puts the layout's views into the caller's parent and hands that parent to bind, so the parent
 * becomes the root. bind looks up each id in a fixed order and either builds the holder or throws,
 * naming the first id it could not find.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ViewCheckTradeLayoutBinding implements ViewBinding {
    @NonNull public final View rootView;
    @NonNull public final RadioGroup radioGroup;
    @NonNull public final RadioButton rbBuy;
    @NonNull public final RadioButton rbSell;

    public ViewCheckTradeLayoutBinding(@NonNull View rootView, @NonNull RadioGroup radioGroup,
            @NonNull RadioButton rbBuy, @NonNull RadioButton rbSell) {
        this.rootView = rootView;
        this.radioGroup = radioGroup;
        this.rbBuy = rbBuy;
        this.rbSell = rbSell;
    }

    /**
     * After inflate this is the caller's parent, not a view created by the inflater.
     */
    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ViewCheckTradeLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent this call attaches the inflated views to it, which is why parent,
        // not the return value, is bound next.
        inflater.inflate(R.layout.view_check_trade_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewCheckTradeLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so a break leaves it on the absent view; if rb_buy is
        // missing, radio_group has already matched and the message names rb_buy.
        missingId: {
            id = R.id.radio_group;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }
            id = R.id.rb_buy;
            RadioButton rbBuy = ViewBindings.findChildViewById(rootView, id);
            if (rbBuy == null) {
                break missingId;
            }
            id = R.id.rb_sell;
            RadioButton rbSell = ViewBindings.findChildViewById(rootView, id);
            if (rbSell == null) {
                break missingId;
            }
            return new ViewCheckTradeLayoutBinding(rootView, radioGroup, rbBuy, rbSell);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

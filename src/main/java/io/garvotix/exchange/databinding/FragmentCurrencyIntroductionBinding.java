/*
 * Declares the abstract data binding type for a currency introduction screen: four typed views
 * taken from the inflated layout, plus the two binding variables. Callers hand in a
 * CurrencyIntroduction and a ClickHandler through the abstract setters, and the concrete binding
 * decides how those values reach the views.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.observers.ClickHandler;

import io.garvotix.exchange.kline.entity.CurrencyIntroduction;
import io.garvotix.exchange.widget.EmptyLayout;

public abstract class FragmentCurrencyIntroductionBinding extends ViewDataBinding {
    @NonNull
    public final EmptyLayout emptyLayout;
    @NonNull
    public final LinearLayoutCompat rootLayout;
    @NonNull
    public final TextView moreText;
    @NonNull
    public final TextView issueDateText;
    /**
     * These hold the last values passed to the setters; the concrete binding reads
     * mCurrencyIntroduction when it rebinds.
     */
    public CurrencyIntroduction mCurrencyIntroduction;
    public ClickHandler mClickHandler;
    public FragmentCurrencyIntroductionBinding(Object _bindingComponent, View _root, EmptyLayout emptyLayout, LinearLayoutCompat rootLayout, TextView moreText, TextView issueDateText) {
        // The zero passed as the local field count means the base class tracks no observable
        // fields for this binding.
        super(_bindingComponent, _root, 0);
        this.emptyLayout = emptyLayout;
        this.rootLayout = rootLayout;
        this.moreText = moreText;
        this.issueDateText = issueDateText;
    }

    public abstract void setCurrencyIntroduction(@Nullable CurrencyIntroduction CurrencyIntroduction);

    public abstract void setClickHandler(@Nullable ClickHandler ClickHandler);
}

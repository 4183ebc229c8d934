/*
 * A rounded search box built from a layout. The two-argument constructor reads its styleable
 * attributes (hint, text size, corner radius, password masking, background choice, auto-clear),
 * inflates the layout and applies them to the card and the edit text. Typed text is debounced by
 * 300 ms, its first value dropped, and passed on the main thread to DispatchCallback with the code
 * 16; the close icon starts hidden and its clicks go to ClickDispatcher with the code 22. The
 * one-argument constructor inflates nothing, so editText and closeIcon stay null there, and the
 * accessors check for that.
 */
package io.garvotix.exchange.widget.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;

import app.display.DensityUtil2;
import app.resources.AttrStyleables;

import callbacks.DispatchCallback;

import io.garvotix.exchange.trading.copytrading.myfollow.ClickDispatcher;
import io.fubit.exchange.R;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import textchanges.TextChangeObservables;

import android.text.method.PasswordTransformationMethod;

import searching.CloseClickListener;
import app.search.SearchListener;

public class SearchEditText extends FrameLayout {

    public AppCompatEditText editText;
    public ImageView closeIcon;
    public boolean autoClear;
    public SearchListener searchListener;

    public SearchEditText(@NonNull Context context) {
        super(context);
    }

    @SuppressLint("RxSubscribeOnError")
    public SearchEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        final TypedArray array = context.obtainStyledAttributes(attrs, AttrStyleables.SearchEditText);
        final String hint = array.getString(4);
        // The default of 14 dp is turned into pixels here; getDimensionPixelSize also rounds a set
        // attribute to whole pixels.
        final int textSize = array.getDimensionPixelSize(7, DensityUtil2.dp2px(context, 14.0f));
        // getDimension returns a float and the cast drops the fraction, so for example 24.6 px
        // becomes a radius of 24.
        final int cornerRadius = (int) array.getDimension(6, DensityUtil2.dp2px(context, 24.0f));
        // Read but not applied
        array.getBoolean(3, false);
        // Masking is off unless the attribute is set to true.
        final boolean isPassword = array.getBoolean(1, false);
        final boolean isDefault = array.getBoolean(2, true);
        autoClear = array.getBoolean(0, false);
        // A drawable set at index 5 wins; otherwise isDefault, which is true when unset, picks the
        // plain search background and false picks the themed one.
        @DrawableRes final int backgroundRes = array.getResourceId(5, isDefault ? R.drawable.et_bg_search_widget : R.drawable.et_theme_color_bg_search_widget);
        // All values are read before this call, since the TypedArray must not be used after it is
        // recycled.
        array.recycle();

        // Inflation has to come before every findViewById below, or each lookup would return null.
        inflate(context, R.layout.widget_search_edit_text_layout, this);

        final CardView cardView = findViewById(R.id.card_view_layout);
        cardView.setRadius(cornerRadius);
        editText = findViewById(R.id.et_content);
        editText.setBackgroundResource(backgroundRes);

        closeIcon = findViewById(R.id.iv_close);

        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
        // COMPLEX_UNIT_PX is used because textSize is already in pixels; giving it as sp would
        // scale it a second time.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        if (isPassword) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Only a pause of 300 ms in typing lets a value through, skip(1) drops the first value
        // that gets through, and observeOn delivers the rest on the main thread so the callback
        // can touch views.
        TextChangeObservables.textChanges(editText).debounce(300, TimeUnit.MILLISECONDS)
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DispatchCallback(this, 16));

        // The close icon stays hidden until other code shows it.
        closeIcon.setVisibility(GONE);
        closeIcon.setOnClickListener(new ClickDispatcher(this, 22));
    }

    public EditText getEditText() {
        return editText;
    }

    public void setOnCloseClickListener(CloseClickListener onCloseClickListener) {
    }

    /**
     * The edit text is made focusable and focused before the cursor moves; the index must lie
     * between 0 and the text length, or EditText throws IndexOutOfBoundsException.
     */
    public void setSelection(int selection) {
        if (editText != null) {
            editText.setFocusable(true);
            editText.requestFocus();
            editText.setSelection(selection);
        }
    }

    public void setOnSearchListener(SearchListener listener) {
        searchListener = listener;
    }

    /**
     * Returns an empty string rather than null when the view was made without inflating its
     * layout.
     */
    public String getText() {
        if (editText != null) {
          return editText.getText().toString();
        } else {
            return "";
        }
    }

    /**
     * A null hint is ignored, so the previous hint stays.
     */
    public void setHint(String hint) {
        if (editText != null && hint != null) {
            editText.setHint(hint);
        }
    }
}

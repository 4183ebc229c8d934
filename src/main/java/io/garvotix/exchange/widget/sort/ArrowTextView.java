/*
 * Builds a label with a drop-down arrow icon by inflating a layout into this LinearLayout and
 * keeping its binding. The shorter constructors chain down to the three-argument one, which reads
 * the gravity code, inflates once and applies that gravity to the label. setChecked switches the
 * label colour and arrow drawable between selected and normal looks and stores the state for
 * isChecked. setHideImage removes the arrow until the next setChecked shows it again.
 */
package io.garvotix.exchange.widget.sort;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.resources.AttrStyleables;
import io.garvotix.exchange.databinding.ViewArrowTextViewBinding;
import io.fubit.exchange.R;

/**
 * 带箭头的TextView
 */
public class ArrowTextView extends LinearLayout {

    /**
     * Label placement code: 1 centre, 2 start, 3 end. It defaults to 1 when the attribute is
     * absent.
     */
    public int textGravity;
    public ViewArrowTextViewBinding binding;
    /** Last state passed to setChecked. */
    private boolean checked;

    public ArrowTextView(Context context) {
        this(context, null);
        // The chained constructor has already set binding, so this call does nothing.
        inflateBinding(context);
    }

    public ArrowTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        inflateBinding(context);
    }

    public ArrowTextView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrStyleables.ArrowTextView);
        textGravity = typedArray.getInt(0, 1);
        typedArray.recycle();
        inflateBinding(context);
        setGravity(textGravity);
    }

    public final void inflateBinding(Context context) {
        // This guard stops the repeated calls from chained constructors from inflating the layout
        // a second time.
        if (binding == null) {
            View view = View.inflate(context, R.layout.view_arrow_text_view, this);
            binding = ViewArrowTextViewBinding.bind(view);
        }
    }

    public boolean isChecked() {
        return checked;
    }

    public TextView getTvContent() {
        return binding.labelText;
    }


    public void setChecked(boolean isChecked) {
        checked = isChecked;
        if (isChecked) {
            binding.labelText.setTextColor(getResources().getColor(R.color.f_primary1));
            binding.arrowIcon.setImageResource(R.drawable.svg_drop_down_sel);
        } else {
            binding.labelText.setTextColor(getResources().getColor(R.color.theme_txt_color_sub));
            binding.arrowIcon.setImageResource(R.drawable.svg_drop_down_nor);
        }
        // Every call, checked or not, makes the arrow visible again after setHideImage.
        binding.arrowIcon.setVisibility(View.VISIBLE);
    }

    /**
     * 1: 居中, 2: 靠起始端, 3: 靠末端
     */
    @Override
    public void setGravity(int textGravity) {
        this.textGravity = textGravity;
        // Before inflation there is no label to position, so only the code is stored; the
        // three-argument constructor calls setGravity again after inflating.
        if (binding == null) {
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.labelText.getLayoutParams();
        // Only the label's layout gravity changes, not the container's own gravity. A code outside
        // 1 to 3 leaves the previous gravity in place.
        switch (this.textGravity) {
            case 1:
                params.gravity = Gravity.CENTER;
                break;
            case 2:
                params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                break;
            case 3:
                params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                break;
        }
        binding.labelText.setLayoutParams(params);
    }

    /**
     * 隐藏图片资源
     */
    public void setHideImage() {
        binding.arrowIcon.setVisibility(GONE);
    }

    public void setTvContent(String content) {
        binding.labelText.setText(content);
    }
}

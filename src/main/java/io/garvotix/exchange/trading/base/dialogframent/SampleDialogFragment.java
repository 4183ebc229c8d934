/*
 * A configurable confirmation dialog. Callers create it with newInstance and set its public fields
 * (texts, listeners, gravity, icon, corner radius, scrolling) before it is shown, and
 * onViewCreated copies them onto the inflated DialogBaseLayoutBinding. The ok and close buttons
 * get DialogClickListener instances tagged 0 and 1. Both dismiss() and a cancel by back press or
 * outside tap run releaseListeners, which notifies stateListener and drops the click listeners.
 */
package io.garvotix.exchange.trading.base.dialogframent;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.graphics.Outline;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.text.model.ButtonCancelListener;
import app.text.model.ButtonClickListener;
import dialog.DialogClickListener;
import dialog.DismissListener;

import io.garvotix.exchange.base.ui.BaseDialogFragment;
import io.garvotix.exchange.databinding.DialogBaseLayoutBinding;

public class SampleDialogFragment extends BaseDialogFragment {
    public CharSequence content;
    public DialogBaseLayoutBinding binding;
    public CharSequence okText;
    /**
     * An empty closeText, like a null or empty okText, leaves the layout's own button label in
     * place.
     */
    public String closeText = "";
    public String title;
    public CharSequence subTitle;
    public ButtonClickListener buttonClickListener;
    /** Called when the close (cancel) button is pressed, after the dialog closes. */
    public ButtonCancelListener cancelListener;
    public DismissListener stateListener;
    /**
     * Applied to the content view even when that view is hidden.
     */
    public int gravity = Gravity.LEFT;
    public final int minLines = -1;
    public boolean hideCancelButton = false;
    public boolean cancelable = true;
    /**
     * Line spacing is applied only when both values are non-zero. For example, 4 and 1.2 together
     * take effect, but 4 and 0 leave the layout's spacing.
     */
    public float lineSpacingAdd = 0;
    public float lineSpacingMult = 0;
    public int iconResId = 0; // 显示图标
    /** Corner radius in px the dialog card is clipped to; 0 keeps the layout's shape. */
    public float cornerRadius = 0;
    /** Long content scrolls inside the dialog instead of growing it past SCROLL_MAX_LINES. */
    public boolean scrollable = false;
    public static final int SCROLL_MAX_LINES = 12;

    /**
     * The bundle stays empty, so all configuration travels through the public fields rather than
     * arguments.
     */
    public static SampleDialogFragment newInstance() {
        Bundle args = new Bundle();
        SampleDialogFragment fragment = new SampleDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void show(@NonNull FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        releaseListeners();
    }

    /** A back press or an outside tap cancels without dismiss(), so it releases the same way. */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        releaseListeners();
    }

    /**
     * This needs binding to be set, which onCreateView does. It calls stateListener.onDismiss if
     * present, nulls both button listeners, and detaches the click handlers from the two buttons.
     */
    private void releaseListeners() {
        if (stateListener != null) {
            stateListener.onDismiss();
        }
        buttonClickListener = null;
        cancelListener = null;
        binding.dTvClose.setOnClickListener(null);
        binding.dTvOk.setOnClickListener(null);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container here, because the DialogFragment adds it
        // itself.
        binding = DialogBaseLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (!TextUtils.isEmpty(okText)) {
            binding.dTvOk.setText(okText);
        }
        if (!TextUtils.isEmpty(closeText)) {
            binding.dTvClose.setText(closeText);
        }

        // TextUtils.isEmpty treats null as empty, so an unset title or subtitle hides its view.
        if (TextUtils.isEmpty(title)) {
            binding.dTitle.setVisibility(View.GONE);
        } else {
            binding.dTitle.setText(title);
        }

        if (TextUtils.isEmpty(subTitle)) {
            binding.dSubTitle.setVisibility(View.GONE);
        } else {
            // Made visible explicitly, so the subtitle shows even if the layout hides it by
            // default.
            binding.dSubTitle.setVisibility(View.VISIBLE);
            binding.dSubTitle.setText(subTitle);
        }

        binding.dTvOk.setOnClickListener(new DialogClickListener(this, 0));
        binding.dTvClose.setOnClickListener(new DialogClickListener(this, 1));

        // Only the view is hidden; its click listener set above stays registered.
        if (hideCancelButton) {
            binding.dTvClose.setVisibility(View.GONE);
        }
        // With cancelable false, back presses and outside taps do nothing, so onCancel never runs
        // and only dismiss() releases the listeners.
        setCancelable(cancelable);
        if (!TextUtils.isEmpty(content)) {
            if (minLines > 0) {
                binding.tvContent.setMinLines(minLines);
            }
            binding.tvContent.setText(content);
            if (lineSpacingAdd != 0 && lineSpacingMult != 0) {
                binding.tvContent.setLineSpacing(lineSpacingAdd, lineSpacingMult);
            }
            // Scrolling caps the content at SCROLL_MAX_LINES (12) lines and shows a vertical
            // scrollbar, so longer text scrolls instead of growing the dialog.
            if (scrollable) {
                binding.tvContent.setMaxLines(SCROLL_MAX_LINES);
                binding.tvContent.setVerticalScrollBarEnabled(true);
            }
            binding.tvContent.setVisibility(View.VISIBLE);
        } else {
            binding.tvContent.setVisibility(View.GONE);
        }
        binding.tvContent.setGravity(gravity);

        // LinkMovementMethod makes clickable spans inside a CharSequence content respond to taps.
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        if (cornerRadius > 0) {
            // The radius is copied into a local when the view is created, so changing cornerRadius
            // later does not change the outline.
            final float radius = cornerRadius;
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View v, Outline outline) {
                    outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
                }
            });
            view.setClipToOutline(true);
        }

        // A value of 0 means no icon, and the icon view is hidden.
        if (iconResId != 0) {
            binding.ivWarn.setVisibility(View.VISIBLE);
            binding.ivWarn.setImageResource(iconResId);
        } else {
            binding.ivWarn.setVisibility(View.GONE);
        }
    }

}

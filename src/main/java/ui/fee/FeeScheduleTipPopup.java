/*
 * Describes a popup whose width and height both return -2, the Android WRAP_CONTENT value. It is
 * built from the fee-schedule tip layout and shown with its own animation style.
 */
package ui.fee;

import android.widget.TextView;

import app.popup.BasePopup;

import io.fubit.exchange.R;

final public class FeeScheduleTipPopup extends BasePopup {
    @Override
    public final int getHeight() {
        return -2;
    }

    @Override
    public final int getWidth() {
        return -2;
    }

    @Override
    public final void initView() {
        TextView textView = (TextView) this.contentView.findViewById(R.id.tv_content);
    }

    @Override
    public final int getAnimationStyle() {
        return R.style.fee_popup_tip_animation;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.popupwindow_fee_schedule_tip;
    }

    protected FeeScheduleTipPopup() {
        super(null, null);
    }
}

/*
 * Observes LiveData for the K-line activity and updates its views, with the branch picked by the
 * type fixed at construction. Type 0 receives a countdown in seconds. A value of zero hides the
 * countdown and recreates the activity, and any other value shows it split into zero-padded days,
 * hours and minutes. Type 1 receives a request result and sets the addNotiButton icon from its
 * Boolean payload. Any other type writes a String into navValueView.
 */
package app.kline.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.datastate.DataResult;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity;
import io.fubit.exchange.R;

public final class KLineUpdateObserver implements Observer {

    public final int type;
    public final KLineNewActivity activity;

    public KLineUpdateObserver(KLineNewActivity tradingKLineNewActivity, int type) {
        this.type = type;
        activity = tradingKLineNewActivity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            default: {
                final String text = (String) o;
                int defaultTabIndex = KLineNewActivity.DEFAULT_TAB_INDEX;
                this.activity.navValueView.setText(text + "");
                break;
            }
            case 1: {
                final DataResult result = (DataResult) o;
                int defaultTabIndex = KLineNewActivity.DEFAULT_TAB_INDEX;
                // addNotiButton may be null, in which case the result is ignored; a failed result
                // also leaves the icon as it is.
                if (result.isSuccess() && this.activity.addNotiButton != null) {
                    ImageView addNotiButton;
                    int i;
                    // The payload is read as BaseHttpResult<Boolean>, and a null inner value would
                    // throw NullPointerException on unboxing.
                    if (((BaseHttpResult<Boolean>) result.data).data) {
                        addNotiButton = this.activity.addNotiButton;
                        i = R.drawable.svg_noti_checked;
                    } else {
                        addNotiButton = this.activity.addNotiButton;
                        i = R.drawable.ic_svg_add_noti;
                    }
                    addNotiButton.setImageResource(i);
                }
                break;
            }
            case 0: {
                final long longValue = (long) o;
                final int defaultTabIndex = KLineNewActivity.DEFAULT_TAB_INDEX;
                // Price info is reset before both branches, so it runs when the countdown ends and
                // also on every non-zero value.
                this.activity.resetPriceInfo();
                if (longValue == 0L) {
                    this.activity.countDownView.setVisibility(View.GONE);
                    this.activity.fullScreenIcon.setVisibility(View.VISIBLE);
                    this.activity.recreate();
                    break;
                }
                this.activity.countDownView.setVisibility(View.VISIBLE);
                this.activity.fullScreenIcon.setVisibility(View.GONE);
                // remaining seconds as days, hours and minutes, a started minute counting as a whole one
                final long roundedUp = (longValue + 59L) / 60L * 60L;
                final int days = (int)(roundedUp / 3600L / 24L);
                // Hours within the day, always 0 to 23, because whole days are subtracted first.
                final int hours = (int)(roundedUp / 3600L - days * 24);
                // Example: 90061 s rounds up to 90120 s, giving days 1 and hours 1; minutes is
                // 1502 - 1440 - 60 = 2.
                final int minutes = (int)(roundedUp / 60L - days * 24 * 60 - hours * 60);
                // Values below 10 get a leading zero, so 5 shows as 05; days of 100 or more print
                // in full.
                this.activity.dayText.setText(((days < 10) ? new StringBuilder().append("0").append(days) : new StringBuilder().append(days).append("")).toString());
                this.activity.hourText.setText(((hours < 10) ? new StringBuilder().append("0").append(hours) : new StringBuilder().append(hours).append("")).toString());
                this.activity.minuteText.setText(((minutes < 10) ? new StringBuilder().append("0").append(minutes) : new StringBuilder().append(minutes).append("")).toString());
                break;
            }
        }
    }
}

package ui.fee;

import app.analytics.Analytics;
import app.util.HelpLinks;

import io.garvotix.exchange.account.ui.mine.fee.FeeScheduleActivity;
import io.reactivex.functions.Consumer;

/**
 * kind 0 opens the rate guide and logs an analytics event, 1 toggles the spot section,
 * and any other value toggles the futures section.
 */
public final class FeeScheduleActionConsumer implements Consumer {
    public final int kind;
    public final FeeScheduleActivity activity;

    public FeeScheduleActionConsumer(FeeScheduleActivity feeScheduleActivity, int kind) {
        this.kind = kind;
        this.activity = feeScheduleActivity;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:
                HelpLinks.openRateGuide(activity);
                Analytics.logSimpleEvent("费率标准点击");
                return;
            case 1:
                activity.toggleExpand(activity.binding.coinMargin.layoutHeader, activity.binding.coinMargin.layoutDetail);
                return;
            default:
                activity.toggleExpand(activity.binding.futures.layoutHeader, activity.binding.futures.layoutDetail);
                return;
        }
    }
}

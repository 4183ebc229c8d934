/*
 * Renders fee-schedule results into FeeScheduleActivity, with each instance filling either the
 * coinMargin section or the futures section of the same binding. Each result first goes to
 * updateLoading. A success then fills the level icon, maker and taker rates, 24-hour volume, the
 * next-level label and the 30-day volume progress, while an error only shows its message in a
 * toast. Only the futures section can show a discount and special rates beside struck-through
 * ordinary rates. Only the spot section caps the next level at 7 and hides the upgrade views at
 * level 7 or above.
 */
package ui.fee;

import android.view.View;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.callback.StringUtils2;
import app.datastate.DataResult;
import toast.ToastUtil;

import io.garvotix.exchange.account.ui.mine.fee.FeeScheduleActivity;
import io.garvotix.exchange.account.ui.mine.fee.entity.FeeScheduleEntity;
import io.garvotix.exchange.account.ui.mine.fee.entity.FeeScheduleFuturesEntity;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.SpannableStringUtil;
import io.fubit.exchange.R;

import java.math.RoundingMode;

/**
 * One observer class serves two sources: kind 0 expects results holding
 * FeeScheduleEntity and fills the coinMargin section, any other value expects
 * FeeScheduleFuturesEntity and fills the futures section.
 */
public final class FeeScheduleObserver implements Observer {
    // 0: 现货费率，其他: 合约费率
    public final int kind;
    public final FeeScheduleActivity activity;

    public FeeScheduleObserver(FeeScheduleActivity feeScheduleActivity, int kind) {
        this.kind = kind;
        this.activity = feeScheduleActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        Resources resources;
        StringBuilder stringBuilder;
        Resources futuresResources;
        switch (kind) {
            case 0:
                DataResult dataResult = (DataResult) obj;
                // Called for every result before its state is checked, so the loading indicator
                // follows loading, success and error alike.
                activity.updateLoading(dataResult);
                if (dataResult.isSuccess()) {
                    FeeScheduleEntity feeScheduleEntity = (FeeScheduleEntity) dataResult.data;
                    // A success with no entity leaves the section unchanged, and a null fee block
                    // skips only the four rate views.
                    if (feeScheduleEntity != null) {
                        FeeScheduleActivity.showLevel(activity.binding.coinMargin.ivLevel, feeScheduleEntity.getCurrLevel());
                        FeeScheduleEntity.FeeBean fee = feeScheduleEntity.getFee();
                        if (fee != null) {
                            String spotMajorMaker = fee.getSpotMajorMaker();
                            // Each of the four spot rates goes through formatFeeScheduleValue, and
                            // the one local variable is reused for all of them.
                            activity.binding.coinMargin.tvMajorMaker.setText(DecimalUtil.formatFeeScheduleValue(spotMajorMaker));
                            spotMajorMaker = fee.getSpotMajorTaker();
                            activity.binding.coinMargin.tvMajorTaker.setText(DecimalUtil.formatFeeScheduleValue(spotMajorMaker));
                            spotMajorMaker = fee.getSpotMinorMaker();
                            activity.binding.coinMargin.tvMinorMaker.setText(DecimalUtil.formatFeeScheduleValue(spotMajorMaker));
                            spotMajorMaker = fee.getSpotMinorTaker();
                            activity.binding.coinMargin.tvMinorTaker.setText(DecimalUtil.formatFeeScheduleValue(spotMajorMaker));
                        }
                        // The 24-hour volume is formatted by formatFeeVolumeValue and followed by
                        // " USDT"; the futures branch does the same.
                        activity.binding.coinMargin.tvVolume24h.setText(DecimalUtil.formatFeeVolumeValue(feeScheduleEntity.getTradeVolumeInUsdt24h()) + " USDT");
                        resources = activity.getResources();
                        stringBuilder = new StringBuilder();
                        stringBuilder.append("");
                        // The shown next level never exceeds 7, so nextLevel 9 is shown as 7 while
                        // 3 stays 3. Appending to an empty string turns the int into the text
                        // passed to String.format.
                        stringBuilder.append(Math.min(feeScheduleEntity.getNextLevel(), 7));
                        String format = String.format(resources.getString(R.string.fee_schedule_index_vip), new Object[]{stringBuilder.toString()});
                        // applayColor colours the part of the label given by the
                        // fee_schedule_any_indicator string with the green fee colour.
                        activity.binding.coinMargin.tvNextLevel.setText(SpannableStringUtil.applayColor(format, activity.getResources().getString(R.string.fee_schedule_any_indicator), activity.getResources().getColor(R.color.fee_text_green_color)));
                        FeeScheduleEntity.TradeVolumeInUsdt30dBean tradeVolumeInUsdt30d = feeScheduleEntity.getTradeVolumeInUsdt30d();
                        if (tradeVolumeInUsdt30d != null) {
                            double nextVolume = DecimalUtil.getSafeDouble(tradeVolumeInUsdt30d.getNext());
                            // The whole volume block is skipped when the next-level target is zero
                            // or negative. This keeps the divisions below from dividing by zero
                            // and leaves these views as they were.
                            if (!(nextVolume <= 0.0)) {
                                double organizationVolume = DecimalUtil.getSafeDouble(tradeVolumeInUsdt30d.organizationSum);
                                double currentVolume = DecimalUtil.getSafeDouble(tradeVolumeInUsdt30d.getCurrent());
                                // The organization sum is followed by " / " so that it reads
                                // against the target printed in the next view.
                                activity.binding.coinMargin.tvOrganizationVolume.setText(DecimalUtil.formatValue(organizationVolume, 2) + " / ");
                                // The target is read again from the bean and printed without
                                // grouping, rounded half up to two places.
                                activity.binding.coinMargin.tvNextLevelVolume.setText(DecimalUtil.formatValueNoGroup(DecimalUtil.getSafeDouble(tradeVolumeInUsdt30d.getNext()), 2, "", RoundingMode.HALF_UP) + " USDT");
                                activity.binding.coinMargin.tvAccountVolume.setText(String.format(activity.getResources().getString(R.string.fee_account_trading_volume), new Object[]{DecimalUtil.formatValue(currentVolume, 2)}));
                                // Progress is the account's share of the target in percent,
                                // truncated by the int cast: current 2500 and next 10000 give 25,
                                // and a share of 99.9 percent gives 99. The secondary progress
                                // treats the organization sum the same way.
                                activity.binding.coinMargin.progressVolume.setProgress((int) ((currentVolume / nextVolume) * 100.0d));
                                activity.binding.coinMargin.progressVolume.setSecondaryProgress((int) ((organizationVolume / nextVolume) * 100.0d));
                                // 已是最高等级时隐藏升级进度
                                if (feeScheduleEntity.getCurrLevel() >= 7) {
                                    // This level check sits inside the positive-target block, so
                                    // these views are hidden only when 30-day data with a target
                                    // above zero has arrived.
                                    activity.binding.coinMargin.tvNextLevel.setVisibility(View.GONE);
                                    activity.binding.coinMargin.layoutNextLevel.setVisibility(View.GONE);
                                    activity.binding.coinMargin.layoutVolumeLabel.setVisibility(View.GONE);
                                    activity.binding.coinMargin.progressVolume.setVisibility(View.GONE);
                                    activity.binding.coinMargin.tvAccountVolume.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                } else if (dataResult.isError()) {
                    // An error result shows its message as a toast and leaves the fee views as
                    // they were.
                    ToastUtil.show(dataResult.message);
                }
                return;
            default:
                DataResult futuresResult = (DataResult) obj;
                activity.updateLoading(futuresResult);
                if (futuresResult.isSuccess()) {
                    FeeScheduleFuturesEntity feeScheduleFuturesEntity = (FeeScheduleFuturesEntity) futuresResult.data;
                    if (feeScheduleFuturesEntity != null) {
                        FeeScheduleActivity.showLevel(activity.binding.futures.ivLevel, feeScheduleFuturesEntity.getCurrLevel());
                        FeeScheduleFuturesEntity.FeeBean fee = feeScheduleFuturesEntity.getFee();
                        if (fee != null) {
                            String discountPercentage = fee.getDiscountPercentage();
                            // An empty or null discount hides the label. Otherwise "20" becomes
                            // "20%" and is placed into the fee_schedule_percent text.
                            if (TextUtils.isEmpty(discountPercentage)) {
                                activity.binding.futures.tvDiscount.setVisibility(View.GONE);
                            } else {
                                activity.binding.futures.tvDiscount.setVisibility(View.VISIBLE);
                                futuresResources = activity.getResources();
                                Object[] formatArgs = new Object[1];
                                formatArgs[0] = StringUtils2.concat(discountPercentage, "%");
                                activity.binding.futures.tvDiscount.setText(String.format(futuresResources.getString(R.string.fee_schedule_percent), formatArgs));
                            }
                            String spotMajorMaker = fee.getSpotMajorMaker();
                            String spotMajorMakerSpecial = fee.getSpotMajorMakerSpecial();
                            // With no special maker rate, the ordinary rate is the main text and
                            // the original-rate view is hidden. With one, the ordinary rate moves
                            // to that view, struck through in the subdued text colour, and the
                            // special rate becomes the main text.
                            if (TextUtils.isEmpty(spotMajorMakerSpecial)) {
                                activity.binding.futures.tvMajorMaker.setText(DecimalUtil.formatFeeScheduleFuturesValue(spotMajorMaker));
                                activity.binding.futures.tvMajorMakerOriginal.setVisibility(View.GONE);
                            } else {
                                activity.binding.futures.tvMajorMakerOriginal.setVisibility(View.VISIBLE);
                                SpannableString struckThroughRate = SpannableStringUtil.applayDeleteLine(DecimalUtil.formatFeeScheduleFuturesValue(spotMajorMaker), activity.getResources().getColor(R.color.theme_txt_color_sub));
                                activity.binding.futures.tvMajorMakerOriginal.setText(struckThroughRate);
                                activity.binding.futures.tvMajorMaker.setText(DecimalUtil.formatFeeScheduleFuturesValue(spotMajorMakerSpecial));
                            }
                            String spotMajorTaker = fee.getSpotMajorTaker();
                            // The special-rate variable is reused for the taker rate, which
                            // follows the same rule as the maker rate.
                            spotMajorMakerSpecial = fee.getSpotMajorTakerSpecial();
                            if (TextUtils.isEmpty(spotMajorMakerSpecial)) {
                                activity.binding.futures.tvMajorTaker.setText(DecimalUtil.formatFeeScheduleFuturesValue(spotMajorTaker));
                                activity.binding.futures.tvMajorTakerOriginal.setVisibility(View.GONE);
                            } else {
                                activity.binding.futures.tvMajorTakerOriginal.setVisibility(View.VISIBLE);
                                SpannableString struckThroughRate = SpannableStringUtil.applayDeleteLine(DecimalUtil.formatFeeScheduleFuturesValue(spotMajorTaker), activity.getResources().getColor(R.color.theme_txt_color_sub));
                                activity.binding.futures.tvMajorTakerOriginal.setText(struckThroughRate);
                                activity.binding.futures.tvMajorTaker.setText(DecimalUtil.formatFeeScheduleFuturesValue(spotMajorMakerSpecial));
                            }
                        }
                        activity.binding.futures.tvVolume24h.setText(DecimalUtil.formatFeeVolumeValue(feeScheduleFuturesEntity.getTradeVolumeInUsdt24h()) + " USDT");
                        futuresResources = activity.getResources();
                        StringBuilder nextLevelBuilder = new StringBuilder();
                        nextLevelBuilder.append("");
                        // Unlike the spot branch, the next level is shown as received, with no cap
                        // at 7.
                        nextLevelBuilder.append(feeScheduleFuturesEntity.getNextLevel());
                        String format = String.format(futuresResources.getString(R.string.fee_schedule_index_vip), new Object[]{nextLevelBuilder.toString()});
                        activity.binding.futures.tvNextLevel.setText(SpannableStringUtil.applayColor(format, activity.getResources().getString(R.string.fee_schedule_any_indicator), activity.getResources().getColor(R.color.fee_text_green_color)));
                        FeeScheduleFuturesEntity.TradeVolumeInUsdt30dBean tradeVolumeInUsdt30d = feeScheduleFuturesEntity.getTradeVolumeInUsdt30d();
                        if (tradeVolumeInUsdt30d != null) {
                            double nextVolume = DecimalUtil.getSafeDouble(tradeVolumeInUsdt30d.getNext());
                            // Same guard as the spot branch: a target of zero or less skips the
                            // volume views and the divisions.
                            if (!(nextVolume <= 0.0)) {
                                double organizationVolume = DecimalUtil.getSafeDouble(tradeVolumeInUsdt30d.organizationSum);
                                double currentVolume = DecimalUtil.getSafeDouble(tradeVolumeInUsdt30d.getCurrent());
                                activity.binding.futures.tvAccountVolume.setText(String.format(activity.getResources().getString(R.string.fee_account_trading_volume), new Object[]{DecimalUtil.formatValue(currentVolume, 2)}));
                                activity.binding.futures.tvOrganizationVolume.setText(DecimalUtil.formatValue(organizationVolume, 2) + " / ");
                                activity.binding.futures.tvNextLevelVolume.setText(DecimalUtil.formatValueNoGroup(DecimalUtil.getSafeDouble(tradeVolumeInUsdt30d.getNext()), 2, "", RoundingMode.HALF_UP) + " USDT");
                                // Same percent arithmetic as the spot branch, but this branch
                                // never hides the upgrade views, whatever the current level.
                                activity.binding.futures.progressVolume.setProgress((int) ((currentVolume / nextVolume) * 100.0d));
                                activity.binding.futures.progressVolume.setSecondaryProgress((int) ((organizationVolume / nextVolume) * 100.0d));
                            }
                        }
                    }
                } else if (futuresResult.isError()) {
                    ToastUtil.show(futuresResult.message);
                }
                return;
        }
    }
}

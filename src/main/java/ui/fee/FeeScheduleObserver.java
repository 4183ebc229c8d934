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
 * One observer class serves two sources: switching_field 0 expects results holding
 * FeeScheduleEntity and fills the coinMargin section, any other value expects
 * FeeScheduleFuturesEntity and fills the futures section.
 */
public final class FeeScheduleObserver implements Observer {
    // 0: 现货费率，其他: 合约费率
    public final int switching_field;
    public final FeeScheduleActivity activity;

    public FeeScheduleObserver(FeeScheduleActivity feeScheduleActivity, int i) {
        this.switching_field = i;
        this.activity = feeScheduleActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        Resources resources;
        StringBuilder stringBuilder;
        Resources resources2;
        switch (switching_field) {
            case 0:
                DataResult dataResult = (DataResult) obj;
                // Runs for every emission, whatever its state, before the result is inspected.
                activity.updateLoading(dataResult);
                if (dataResult.isSuccess()) {
                    FeeScheduleEntity feeScheduleEntity = (FeeScheduleEntity) dataResult.data;
                    // A success with null data leaves every view unchanged.
                    if (feeScheduleEntity != null) {
                        FeeScheduleActivity.showLevel(activity.binding.coinMargin.ivLevel, feeScheduleEntity.getCurrLevel());
                        FeeScheduleEntity.FeeBean fee = feeScheduleEntity.getFee();
                        // A null fee bean skips only the four rate texts; the level, volume and
                        // progress still render.
                        if (fee != null) {
                            String spotMajorMaker = fee.getSpotMajorMaker();
                            activity.binding.coinMargin.tvMajorMaker.setText(DecimalUtil.formatFeeScheduleValue(spotMajorMaker));
                            spotMajorMaker = fee.getSpotMajorTaker();
                            activity.binding.coinMargin.tvMajorTaker.setText(DecimalUtil.formatFeeScheduleValue(spotMajorMaker));
                            spotMajorMaker = fee.getSpotMinorMaker();
                            activity.binding.coinMargin.tvMinorMaker.setText(DecimalUtil.formatFeeScheduleValue(spotMajorMaker));
                            spotMajorMaker = fee.getSpotMinorTaker();
                            activity.binding.coinMargin.tvMinorTaker.setText(DecimalUtil.formatFeeScheduleValue(spotMajorMaker));
                        }
                        activity.binding.coinMargin.tvVolume24h.setText(DecimalUtil.formatFeeVolumeValue(feeScheduleEntity.getTradeVolumeInUsdt24h()) + " USDT");
                        resources = activity.getResources();
                        stringBuilder = new StringBuilder();
                        stringBuilder.append("");
                        // The next level shown is capped at 7, so a higher value still reads as 7.
                        // The futures branch has no such cap.
                        stringBuilder.append(Math.min(feeScheduleEntity.getNextLevel(), 7));
                        String format = String.format(resources.getString(R.string.fee_schedule_index_vip), new Object[]{stringBuilder.toString()});
                        activity.binding.coinMargin.tvNextLevel.setText(SpannableStringUtil.applayColor(format, activity.getResources().getString(R.string.fee_schedule_any_indicator), activity.getResources().getColor(R.color.fee_text_green_color)));
                        FeeScheduleEntity.TradeVolumeInUsdt30dBean tradeVolumeInUsdt30d = feeScheduleEntity.getTradeVolumeInUsdt30d();
                        if (tradeVolumeInUsdt30d != null) {
                            double safeDouble = DecimalUtil.getSafeDouble(tradeVolumeInUsdt30d.getNext());
                            // The target must be positive because it divides both progress values.
                            // Zero or negative next volume leaves the volume texts and bars as
                            // they were.
                            if (!(safeDouble <= 0.0)) {
                                double safeDouble2 = DecimalUtil.getSafeDouble(tradeVolumeInUsdt30d.organizationSum);
                                double safeDouble3 = DecimalUtil.getSafeDouble(tradeVolumeInUsdt30d.getCurrent());
                                activity.binding.coinMargin.tvOrganizationVolume.setText(DecimalUtil.formatValue(safeDouble2, 2) + " / ");
                                activity.binding.coinMargin.tvNextLevelVolume.setText(DecimalUtil.formatValueNoGroup(DecimalUtil.getSafeDouble(tradeVolumeInUsdt30d.getNext()), 2, "", RoundingMode.HALF_UP) + " USDT");
                                activity.binding.coinMargin.tvAccountVolume.setText(String.format(activity.getResources().getString(R.string.fee_account_trading_volume), new Object[]{DecimalUtil.formatValue(safeDouble3, 2)}));
                                // Percent of the target, truncated by the int cast: current 2,500
                                // of next 10,000 gives 25. Values past the target exceed 100, and
                                // ProgressBar clamps them to its range.
                                activity.binding.coinMargin.progressVolume.setProgress((int) ((safeDouble3 / safeDouble) * 100.0d));
                                // Organization volume against the same target: 4,000 of 10,000
                                // gives 40.
                                activity.binding.coinMargin.progressVolume.setSecondaryProgress((int) ((safeDouble2 / safeDouble) * 100.0d));
                                // 已是最高等级时隐藏升级进度
                                if (feeScheduleEntity.getCurrLevel() >= 7) {
                                    // Reached only when the next volume is positive. Without a
                                    // positive target these views keep their previous visibility.
                                    // 8 is View.GONE.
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
                    // Errors only show a toast, and the views keep their last values.
                    ToastUtil.show(dataResult.message);
                }
                return;
            default:
                // Same flow as the spot branch, plus discount and special rates. Here the next
                // level is not capped and nothing is hidden at the top level.
                DataResult dataResult2 = (DataResult) obj;
                activity.updateLoading(dataResult2);
                if (dataResult2.isSuccess()) {
                    FeeScheduleFuturesEntity feeScheduleFuturesEntity = (FeeScheduleFuturesEntity) dataResult2.data;
                    if (feeScheduleFuturesEntity != null) {
                        FeeScheduleActivity.showLevel(activity.binding.futures.ivLevel, feeScheduleFuturesEntity.getCurrLevel());
                        FeeScheduleFuturesEntity.FeeBean fee2 = feeScheduleFuturesEntity.getFee();
                        if (fee2 != null) {
                            String discountPercentage = fee2.getDiscountPercentage();
                            // A null or empty discount hides the label. 8 is GONE and 0 is
                            // VISIBLE.
                            if (TextUtils.isEmpty(discountPercentage)) {
                                activity.binding.futures.tvDiscount.setVisibility(View.GONE);
                            } else {
                                activity.binding.futures.tvDiscount.setVisibility(View.VISIBLE);
                                resources2 = activity.getResources();
                                Object[] objArr = new Object[1];
                                // For example, "20" becomes "20%" before it is put into the
                                // resource string.
                                objArr[0] = StringUtils2.concat(discountPercentage, "%");
                                activity.binding.futures.tvDiscount.setText(String.format(resources2.getString(R.string.fee_schedule_percent), objArr));
                            }
                            String spotMajorMaker2 = fee2.getSpotMajorMaker();
                            String spotMajorMakerSpecial = fee2.getSpotMajorMakerSpecial();
                            // With a special maker rate, that rate is shown and the regular rate
                            // appears struck through beside it. Otherwise the regular rate is
                            // shown and the struck-through view is hidden.
                            if (TextUtils.isEmpty(spotMajorMakerSpecial)) {
                                activity.binding.futures.tvMajorMaker.setText(DecimalUtil.formatFeeScheduleFuturesValue(spotMajorMaker2));
                                activity.binding.futures.tvMajorMakerOriginal.setVisibility(View.GONE);
                            } else {
                                activity.binding.futures.tvMajorMakerOriginal.setVisibility(View.VISIBLE);
                                SpannableString string = SpannableStringUtil.applayDeleteLine(DecimalUtil.formatFeeScheduleFuturesValue(spotMajorMaker2), activity.getResources().getColor(R.color.theme_txt_color_sub));
                                activity.binding.futures.tvMajorMakerOriginal.setText(string);
                                activity.binding.futures.tvMajorMaker.setText(DecimalUtil.formatFeeScheduleFuturesValue(spotMajorMakerSpecial));
                            }
                            String spotMajorTaker2 = fee2.getSpotMajorTaker();
                            // The variable is reused for the taker special rate, with the same
                            // rule as the maker rate.
                            spotMajorMakerSpecial = fee2.getSpotMajorTakerSpecial();
                            if (TextUtils.isEmpty(spotMajorMakerSpecial)) {
                                activity.binding.futures.tvMajorTaker.setText(DecimalUtil.formatFeeScheduleFuturesValue(spotMajorTaker2));
                                activity.binding.futures.tvMajorTakerOriginal.setVisibility(View.GONE);
                            } else {
                                activity.binding.futures.tvMajorTakerOriginal.setVisibility(View.VISIBLE);
                                SpannableString string = SpannableStringUtil.applayDeleteLine(DecimalUtil.formatFeeScheduleFuturesValue(spotMajorTaker2), activity.getResources().getColor(R.color.theme_txt_color_sub));
                                activity.binding.futures.tvMajorTakerOriginal.setText(string);
                                activity.binding.futures.tvMajorTaker.setText(DecimalUtil.formatFeeScheduleFuturesValue(spotMajorMakerSpecial));
                            }
                        }
                        activity.binding.futures.tvVolume24h.setText(DecimalUtil.formatFeeVolumeValue(feeScheduleFuturesEntity.getTradeVolumeInUsdt24h()) + " USDT");
                        resources2 = activity.getResources();
                        StringBuilder stringBuilder2 = new StringBuilder();
                        stringBuilder2.append("");
                        stringBuilder2.append(feeScheduleFuturesEntity.getNextLevel());
                        String format2 = String.format(resources2.getString(R.string.fee_schedule_index_vip), new Object[]{stringBuilder2.toString()});
                        activity.binding.futures.tvNextLevel.setText(SpannableStringUtil.applayColor(format2, activity.getResources().getString(R.string.fee_schedule_any_indicator), activity.getResources().getColor(R.color.fee_text_green_color)));
                        FeeScheduleFuturesEntity.TradeVolumeInUsdt30dBean tradeVolumeInUsdt30d2 = feeScheduleFuturesEntity.getTradeVolumeInUsdt30d();
                        if (tradeVolumeInUsdt30d2 != null) {
                            double safeDouble4 = DecimalUtil.getSafeDouble(tradeVolumeInUsdt30d2.getNext());
                            if (!(safeDouble4 <= 0.0)) {
                                double safeDouble5 = DecimalUtil.getSafeDouble(tradeVolumeInUsdt30d2.organizationSum);
                                double safeDouble6 = DecimalUtil.getSafeDouble(tradeVolumeInUsdt30d2.getCurrent());
                                activity.binding.futures.tvAccountVolume.setText(String.format(activity.getResources().getString(R.string.fee_account_trading_volume), new Object[]{DecimalUtil.formatValue(safeDouble6, 2)}));
                                activity.binding.futures.tvOrganizationVolume.setText(DecimalUtil.formatValue(safeDouble5, 2) + " / ");
                                activity.binding.futures.tvNextLevelVolume.setText(DecimalUtil.formatValueNoGroup(DecimalUtil.getSafeDouble(tradeVolumeInUsdt30d2.getNext()), 2, "", RoundingMode.HALF_UP) + " USDT");
                                // Same truncated percentage as the spot bar: current / next * 100.
                                activity.binding.futures.progressVolume.setProgress((int) ((safeDouble6 / safeDouble4) * 100.0d));
                                activity.binding.futures.progressVolume.setSecondaryProgress((int) ((safeDouble5 / safeDouble4) * 100.0d));
                            }
                        }
                    }
                } else if (dataResult2.isError()) {
                    ToastUtil.show(dataResult2.message);
                }
                return;
        }
    }
}

/*
 * Picks a localized share slogan string or a share image resource from a profit ratio. getSlogan
 * turns the ratio into a percentage and picks a string for its band, from a gain set or a loss set
 * chosen by the sign of profitLoss. getSloganResource maps a value to one of five images, picking
 * the 0 to -100 loss image by simplified-Chinese locale.
 */
package io.garvotix.exchange.utils;

import android.app.Activity;

import io.garvotix.library.core.language.LocalManageUtil;

import io.fubit.exchange.R;

public class ShareSloganUtil {
    /**
     * The gain or loss set follows the sign of profitLoss while the band follows the ratio, so a
     * profitLoss of 0 counts as a gain.
     */
    public static String getSlogan(Activity activity, double profitLossRatio, double profitLoss) {
        // The ratio is a fraction turned into percent: 0.8 gives 80, in the 50 to 150 band; -0.6
        // gives -60, in the -100 to -50 band.
        double v = profitLossRatio * 100;
        if (profitLoss >= 0) { // 收益
            if (v >= 0 && v < 50) {
                return activity.getResources().getString(R.string.app_slogan_more_0_50);
            } else if (v >= 50.0 && v < 150) {
                return activity.getResources().getString(R.string.app_slogan_more_50_150);
            } else if (v >= 150.0 && v < 300) {
                return activity.getResources().getString(R.string.app_slogan_more_150_300);
            } else if (v >= 300.0 && v < 450) {
                return activity.getResources().getString(R.string.app_slogan_more_300_450);
            } else if (v >= 450.0) {
                return activity.getResources().getString(R.string.app_slogan_more_450);
            } else if (v > -50.0) {
                return activity.getResources().getString(R.string.app_slogan_more_sub_50);
            } else if (v > -100 && v <= -50.0) {
                return activity.getResources().getString(R.string.app_slogan_more_sub_100_50);
            } else if (v > -300.0 && v <= -100.0) {
                return activity.getResources().getString(R.string.app_slogan_more_sub_300_100);
            } else {
                return activity.getResources().getString(R.string.app_slogan_more_sub_300);
            }
        } else { // 亏损
            if (v >= 0 && v < 50) {
                return activity.getResources().getString(R.string.app_slogan_loss_0_50);
            } else if (v >= 50.0 && v < 150) {
                return activity.getResources().getString(R.string.app_slogan_loss_50_100);
            } else if (v >= 150.0 && v < 300) {
                return activity.getResources().getString(R.string.app_slogan_loss_150_300);
            } else if (v >= 300.0 && v < 450) {
                return activity.getResources().getString(R.string.app_slogan_loss_300_450);
            } else if (v >= 450.0) {
                return activity.getResources().getString(R.string.app_slogan_loss_450);
            } else if (v > -50.0) {
                return activity.getResources().getString(R.string.app_slogan_loss_sub_50);
            } else if (v > -100 && v <= -50.0) {
                return activity.getResources().getString(R.string.app_slogan_loss_sub_100_50);
            } else if (v > -300.0 && v <= -100.0) {
                return activity.getResources().getString(R.string.app_slogan_loss_sub_300_100);
            } else {
                return activity.getResources().getString(R.string.app_slogan_loss_sub_300);
            }
        }
    }

    /**
     * 根据 profitRatio 展示对应 app 规则资源文件
     * profitRatio： [0,300)
     * profitRatio： [300,)
     * profitRatio: (,0)
     */
    public static int getSloganResource(double v) {
        // Compares v as given, not multiplied by 100 as in getSlogan. For example -50 picks the 0
        // to 100 loss image, the English one unless the locale is simplified Chinese, while
        // exactly -100 falls to ic_share_loss_100, as does NaN.
        if (v >= 0 && v < 300) {
            return R.mipmap.ic_share_profit_0_300;
        } else if (v >= 300) {
            return R.mipmap.ic_share_profit_300;
        } else if (v < 0 && v > -100) {
            return LocalManageUtil.isSimplifiedChinese() ? R.mipmap.ic_share_loss_0_100 : R.mipmap.ic_share_loss_0_100_en;
        } else {
            return R.mipmap.ic_share_loss_100;
        }
    }
}

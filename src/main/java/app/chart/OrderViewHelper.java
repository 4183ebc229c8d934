/*
 * Sets the text, colour or background of order views from side, position type and status strings,
 * with all matching ignoring case. The two side methods only style the view and return the label
 * for the caller to show. The status method sets the text itself.
 */
package app.chart;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import io.fubit.exchange.R;

public final class OrderViewHelper {


    /**
     * Sell is red and buy is green. An empty position type, or one starting with "net", gives
     * plain buy or sell. Otherwise a type ending in "l" makes sell close long and buy open long,
     * and any other type makes sell open short and buy close short. E.g. "SELL" with a type ending
     * in "l" returns the close-long label in red. Any other side returns "--" in green.
     */
    public static String applyTradeSideStyle(String side, String positionType, TextView tvSide, Context context) {
        String sideText = "--";
        if (side.equalsIgnoreCase("sell")) {
            if (TextUtils.isEmpty(positionType) || positionType.startsWith("net")) {
                sideText = context.getResources().getString(R.string.app_trade_sell);
                tvSide.setTextColor(context.getColor(R.color.f_red));
            } else {
                if (positionType.endsWith("l")) {
                    sideText = context.getResources().getString(R.string.app_futures_trade_close_long);
                    tvSide.setTextColor(context.getColor(R.color.f_red));
                } else {
                    sideText = context.getResources().getString(R.string.app_futures_trade_open_short);
                    tvSide.setTextColor(context.getColor(R.color.f_red));
                }
            }
            tvSide.setTextColor(context.getColor(R.color.f_red));
        } else if (side.equalsIgnoreCase("buy")) {
            if (TextUtils.isEmpty(positionType) || positionType.startsWith("net")) {
                sideText = context.getResources().getString(R.string.app_trade_buy);
                tvSide.setTextColor(context.getColor(R.color.f_green));
            } else {
                if (positionType.endsWith("l")) {
                    sideText = context.getResources().getString(R.string.app_futures_trade_open_long);
                    tvSide.setTextColor(context.getColor(R.color.f_green));
                } else {
                    sideText = context.getResources().getString(R.string.app_futures_trade_close_short);
                    tvSide.setTextColor(context.getColor(R.color.f_green));
                }

            }
        } else {
            tvSide.setTextColor(context.getColor(R.color.f_green));
        }
        return sideText;
    }

    /**
     * Values such as "PartiallyFilled" or "pendingNew" match case-insensitively; an unknown status
     * leaves the colour unchanged and sets empty text.
     */
    public static void applyOrderStatusStyle(Context context, TextView tvStatus, String status, double filledAmount) {
        String statusText = "";

        if (status.equalsIgnoreCase("new")) {
            statusText = context.getResources().getString(R.string.app_trade_order_status_New);
            tvStatus.setTextColor(context.getResources().getColor(R.color.f_primary1));
        } else if (status.equalsIgnoreCase("rejected")) {
            statusText = context.getResources().getString(R.string.app_trade_order_status_Rejected);
            tvStatus.setTextColor(context.getResources().getColor(R.color.f_red));
        } else if (status.equalsIgnoreCase("partiallyfilled")) {
            statusText = context.getResources().getString(R.string.app_trade_order_status_PartiallyFilled);
            tvStatus.setTextColor(context.getResources().getColor(R.color.theme_orange));
        } else if (status.equalsIgnoreCase("filled")) {
            statusText = context.getResources().getString(R.string.app_trade_order_status_Filled);
            tvStatus.setTextColor(context.getResources().getColor(R.color.f_green));
        } else if (status.equalsIgnoreCase("canceled")) {
            statusText = context.getResources().getString(R.string.app_trade_order_status_Canceled);
            tvStatus.setTextColor(context.getResources().getColor(R.color.theme_txt_color_sub));
        } else if (status.equalsIgnoreCase("pendingnew")) {
            statusText = context.getResources().getString(R.string.app_trade_order_status_pending);
            tvStatus.setTextColor(context.getResources().getColor(R.color.f_primary1));
        }
        //已取消 || 已拒绝 状态下，成交量不为0 的情况显示（部分成交）橙色
        if ((status.equalsIgnoreCase("rejected") || status.equalsIgnoreCase("canceled")) && filledAmount != 0) {
            statusText = context.getResources().getString(R.string.app_trade_order_status_PartiallyFilled);
            tvStatus.setTextColor(context.getResources().getColor(R.color.theme_orange));
        }
        tvStatus.setText(statusText);
    }

    /**
     * Marks the side with a red or green rounded background instead of a text colour, and returns
     * the order-type label; any other side gets the green background and "--".
     */
    public static String applyOrderTypeStyle(String side, TextView tvSide, Context context) {
        String sideText = "--";
        if (side.equalsIgnoreCase("sell")) {
            sideText = context.getResources().getString(R.string.app_trade_order_type_sell);
            tvSide.setBackgroundResource(R.drawable.app_bg_btn_red_corners);
        } else if (side.equalsIgnoreCase("buy")) {
            sideText = context.getResources().getString(R.string.app_trade_order_type_buy);
            tvSide.setBackgroundResource(R.drawable.app_bg_btn_green_corners);
        } else {
            tvSide.setBackgroundResource(R.drawable.app_bg_btn_green_corners);
        }
        return sideText;
    }
}

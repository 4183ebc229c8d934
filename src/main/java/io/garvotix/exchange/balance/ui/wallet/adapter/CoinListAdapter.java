/*
 * Binds each CoinAsset row of the coin picker list: the coin code, its name, its logo and a
 * highlight for the selected coin. What else the row shows depends on the page the list was opened
 * from, which is fixed in the constructor. For deposit, the row shows the deposit name and a
 * suspended state. For withdrawal, it shows the withdraw name and either a suspended state or the
 * available balance with its USDT estimate. selectedCode is a public mutable field read on every
 * bind, so a change to it only shows once rows are rebound.
 */
package io.garvotix.exchange.balance.ui.wallet.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.display.DensityUtil2;
import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity;
import io.garvotix.exchange.utils.Constants;
import io.garvotix.exchange.utils.DecimalUtil;
import io.fubit.exchange.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class CoinListAdapter extends BaseQuickAdapter<CoinAsset, BaseViewHolder> {
    public final CoinListActivity.FromPage fromPage;
    /**
     * Compared to each asset code ignoring case; when it is null or empty, no row is highlighted.
     */
    public String selectedCode;

    public CoinListAdapter(List<CoinAsset> data, CoinListActivity.FromPage fromPage) {
        super(R.layout.item_coin_list, data);
        this.fromPage = fromPage;
    }

    @Override
    public final void convert(BaseViewHolder holder, CoinAsset asset) {
        holder.setText(R.id.tv_currency_asset_code, Constants.showFilter(asset.getAssetCode()));
        TextView stateView = (TextView) holder.getView(R.id.tv_currency_state);
        TextView availableView = (TextView) holder.getView(R.id.tv_currency_available);
        TextView availableUsdtView = (TextView) holder.getView(R.id.tv_currency_available_usdt);
        // Rows are recycled, so these three views are cleared first. Otherwise a row reused from
        // one that showed a balance would keep that text whenever the branches below set nothing,
        // such as for a zero balance or on the deposit page.
        stateView.setText("");
        availableView.setText("");
        availableUsdtView.setText("");
        TextView depositNameView = (TextView) holder.getView(R.id.tv_currency_deposit_asset_name);
        TextView withdrawNameView = (TextView) holder.getView(R.id.tv_currency_withdraw_asset_name);
        depositNameView.setText("(" + asset.getAssetName() + ")");
        withdrawNameView.setText(asset.getAssetName());
        // Both name views start hidden, and only the matching fromPage branch below reveals one of
        // them, so on any other page neither shows.
        depositNameView.setVisibility(View.GONE);
        withdrawNameView.setVisibility(View.GONE);
        // An exact, case-sensitive match on "USD" replaces both name texts with the name plus a
        // fixed suffix listing USDC and USDP.
        if (TextUtils.equals(asset.getAssetCode(), "USD")) {
            depositNameView.setText(asset.getAssetName() + "\uff08USDC\u3001USDP\uff09");
            withdrawNameView.setText(asset.getAssetName() + "\uff08USDC\u3001USDP\uff09");
        }
        // Highlight the currently selected coin
        if (!TextUtils.isEmpty(selectedCode) && selectedCode.equalsIgnoreCase(asset.getAssetCode())) {
            holder.setBackgroundColor(R.id.item_root, getContext().getResources().getColor(R.color.f_bg_line4));
        } else {
            // Colour 0 is transparent, which removes a highlight left on a recycled row.
            holder.setBackgroundColor(R.id.item_root, 0);
        }
        // A real logo URL gets a 4 dp corner radius converted to pixels. The empty-URL branch
        // relies on the placeholder and error drawable and uses a raw 12-pixel radius.
        if (!TextUtils.isEmpty(asset.getLogoUrl())) {
            Glide.with(getContext()).load(asset.getLogoUrl())
                    .transform(new RoundedCorners(DensityUtil2.dp2px(getContext(), 4.0F)))
                    .into((ImageView) holder.getView(R.id.iv_icon));
        } else {
            Glide.with(getContext()).load(asset.getLogoUrl())
                    .placeholder(R.mipmap.asset_loading_img)
                    .error(R.mipmap.asset_loading_img).transform(new RoundedCorners(12))
                    .into((ImageView) holder.getView(R.id.iv_icon));
        }
        if (fromPage == CoinListActivity.FromPage.FROM_DEPOSIT) {
            depositNameView.setVisibility(View.VISIBLE);
            // Blocked deposits show the suspended label; otherwise the state view is hidden.
            if (!CoinAsset.isCanDeposit(asset)) {
                stateView.setText(stateView.getContext().getResources().getString(R.string.app_coin_list_suspended));
                stateView.setVisibility(View.VISIBLE);
            } else {
                stateView.setVisibility(View.GONE);
            }
        } else if (fromPage == CoinListActivity.FromPage.FROM_WITH_DRAW) {
            withdrawNameView.setVisibility(View.VISIBLE);
            if (!CoinAsset.isCanWithdraw(asset)) {
                stateView.setText(stateView.getContext().getResources().getString(R.string.app_coin_list_suspended));
                stateView.setVisibility(View.VISIBLE);
            } else {
                NewCoinAsset.CashAccount cashAccount = asset.cashAccount;
                if (cashAccount != null) {
                    BigDecimal safeBigDecimal = DecimalUtil.getSafeBigDecimal(cashAccount.availableAmount);
                    // Only a positive amount is shown, rounded to 8 places HALF_UP with trailing
                    // zeros stripped. For example, 0.123456789 becomes 0.12345679 and 1.50000000
                    // becomes 1.5.
                    if (safeBigDecimal.doubleValue() > 0.0) {
                        availableView.setText(safeBigDecimal.setScale(8, RoundingMode.HALF_UP).stripTrailingZeros()
                                .toPlainString());
                    }
                    // For example, 12.345 rounds to 12.35, giving "≈ 12.35 USDT". For 100.0,
                    // stripping gives 1E+2, which toPlainString turns back into "100".
                    if (asset.availableAmountInUsdt > 0.0) {
                        availableUsdtView.setText("\u2248 " + BigDecimal.valueOf(asset.availableAmountInUsdt)
                                .setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + " USDT");
                    }
                    stateView.setVisibility(View.GONE);
                } else {
                    stateView.setVisibility(View.GONE);
                }
            }
        }
    }
}

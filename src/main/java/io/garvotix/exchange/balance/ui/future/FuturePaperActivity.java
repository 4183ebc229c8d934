/*
 * Builds a shareable card that summarizes one futures trade, and lets the user save it or share it
 * as an image. onCreate inflates the layout and wires five click streams to
 * FuturePaperResultConsumer instances, each told apart by an integer code. Four of those streams
 * pass a storage-permission check first. onCreate then fills the card from intent extras, where
 * the "isOrder" flag and which extra is present select one of four entity types.
 * onSavePermissionResult and saveAndShareBitmap each take a permission result and work on
 * binding.layoutPaper, so both depend on onCreate having set binding first.
 */
package io.garvotix.exchange.balance.ui.future;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import app.account2.AccountStore;
import ui.login.listeners.VerifyAuthCallback;
import app.futures.info.CacheRegistry;
import clicks.ViewClicks;

import consumers.ResultConsumer;

import app.futures.ui.FuturePaperResultConsumer;

import app.invite.InviteHolder;
import app.invite.InviteManager;

import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityFuturePaperBinding;
import io.garvotix.exchange.trading.copytrading.entity.TraderOrderEntity;
import io.garvotix.exchange.trading.copytrading.entity.TraderOrderHistoryEntity;
import io.garvotix.exchange.trading.ui.entity.Contracts;
import io.garvotix.exchange.trading.ui.order.bean.FuturesFillOrderInfo;
import io.garvotix.exchange.utils.BitmapUtil;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.UIUtils;
import io.fubit.exchange.R;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.settings.FavoriteFlatMapper;

import permission.PermissionRequester;
import permission.PermissionTransformer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;


import toast.ToastUtil;

public class FuturePaperActivity extends BaseActivity {
    public static final String TAG = "FuturePaperActivity";
    /**
     * Assigned in onCreate and read by every other method, so it is null until onCreate runs.
     */
    public ActivityFuturePaperBinding binding;
    /**
     * 分享合约持仓
     */
    public static void start(FragmentActivity fragmentActivity, Contracts mDataInfo ) {
        // isOrder is false, so onCreate takes its final else branch, which reads "dataInfo" back
        // with getSerializableExtra and casts it to Contracts.
        Intent intent = new Intent(fragmentActivity, FuturePaperActivity.class);
        intent.putExtra("dataInfo", mDataInfo);
        intent.putExtra("isOrder", false);
        fragmentActivity.startActivity(intent);
    }

    /**
     * On true, the view goes through FavoriteFlatMapper on the io scheduler, and the result comes
     * back on the main thread to consumer code 5; errors go to ResultConsumer(19). On false, only
     * the storage-permission toast is shown.
     */
    public final void onSavePermissionResult(Boolean result) {
        if (result) {
            Observable.just(binding.layoutPaper)
                    .subscribeOn(Schedulers.io())
                    .map(new FavoriteFlatMapper(FuturePaperActivity.this, 2))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FuturePaperResultConsumer(FuturePaperActivity.this, 5), new ResultConsumer(19));
        } else {
            ToastUtil.show(getResources().getString(R.string.app_need_sd_card_permission));
        }
    }

    public final void saveAndShareBitmap(boolean result) {
        if (result) {
            // The name is prefixed with whole seconds since the epoch: at 5000 ms it is
            // "5share_future_paper.jpg". Two saves within the same second therefore write to the
            // same file.
            File cacheFile = new File(getCacheDir(), System.currentTimeMillis() / 1000 + "share_future_paper.jpg");
            if (!cacheFile.getParentFile().exists()) cacheFile.getParentFile().mkdirs();
            Bitmap bitmap = BitmapUtil.getViewBitmap(binding.layoutPaper);
            // If the layout could not be captured, nothing is written or shared and no message is
            // shown.
            if (bitmap == null) return;
            try {
                // The inner finally closes the stream even when compress or flush throws, and the
                // outer catch still sees that exception. Quality 100 is the maximum JPEG quality.
                FileOutputStream out = new FileOutputStream(cacheFile);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                } finally {
                    out.close();
                }
                // FileProvider exposes the private cache file as a content URI. The authority must
                // match the provider declared in the manifest, or the call fails.
                Uri imageUri = FileProvider.getUriForFile(this, "io.fubit.exchange.fileprovider", cacheFile);
                shareImage(imageUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show(getResources().getString(R.string.app_need_sd_card_permission));
        }
    }

    /**
     * Builds an ACTION_SEND intent of type image/jpeg for the given content URI and opens it
     * through a system chooser.
     */
    public final void shareImage(Uri imageUri) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        shareIntent.setType("image/jpeg");
        // Both branches attach the same stream. From API 24 the read grant is also added here, and
        // the lines below add it again for every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        }
        // NEW_TASK lets the chosen target start in its own task, and the read grant lets that app
        // open the content URI.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share Image"));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is locked on every API level except 26, which keeps the default orientation.
        if (Build.VERSION.SDK_INT != 26) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        binding = ActivityFuturePaperBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 保存图片
        PermissionRequester requester = new PermissionRequester(this);
        ViewClicks.clicks(binding.ivSaveImg)
                .compose(new PermissionTransformer(requester, new String[]{UIUtils.INSTANCE.getSDPermission()}))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FuturePaperResultConsumer(this, 0));
        //保存图片
        ViewClicks.clicks(binding.tvSaveTxt)
                .compose(new PermissionTransformer(requester, new String[]{UIUtils.INSTANCE.getSDPermission()}))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FuturePaperResultConsumer(this, 1));
        //微信分享
        ViewClicks.clicks(binding.ivWecharImg)
                .compose(new PermissionTransformer(requester, new String[]{UIUtils.INSTANCE.getSDPermission()}))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FuturePaperResultConsumer(this, 2));
        //微信分享
        ViewClicks.clicks(binding.tvWechatTxt)
                .compose(new PermissionTransformer(requester, new String[]{UIUtils.INSTANCE.getSDPermission()}))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FuturePaperResultConsumer(this, 3));
        //取消按钮
        ViewClicks.clicks(binding.tvCancle)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(new FuturePaperResultConsumer(this, 4));

        // The save icon and label start disabled, so their click streams emit nothing until they
        // are enabled again.
        binding.ivSaveImg.setEnabled(false);
        binding.tvSaveTxt.setEnabled(false);

        InviteManager inviteManager = InviteHolder.manager;
        // Loads the invite code stored in AccountStore, passing this activity and a
        // VerifyAuthCallback with code 0.
        inviteManager.loadInviteCode(this, AccountStore.getInviteCode(), new VerifyAuthCallback(this,  0));

        // isOrder true with "traderOrderHistoryEntity" present means history; with "orderEntity"
        // present it means an order; with neither it means a fill record. isOrder false means a
        // Contracts position from start().
        if (getIntent().getBooleanExtra("isOrder", false)) {
            if (getIntent().hasExtra("traderOrderHistoryEntity")) {
                // 单是根据这里的 isOrder, hasExtra("traderOrderHistoryEntity") 来区分订分享的历史方向还是 合约分享的方向
                binding.progressBar.setVisibility(View.GONE);
                TraderOrderHistoryEntity traderOrderEntity = getIntent().getParcelableExtra("traderOrderHistoryEntity");
                if (traderOrderEntity != null) {

                    // isLong picks both the side color (green or red) and the label
                    // (app_share_more or app_share_short).
                    boolean b = traderOrderEntity.isLong();
                    binding.tvPosSide.setTextColor(b ? getResources().getColor(R.color.f_green) : getResources().getColor(R.color.f_red));
                    // The raw rate is used as it is. Its sign picks the color, and exactly 0
                    // counts as green.
                    double d = traderOrderEntity.getPnlRate();
                    binding.tvRebateReturn.setText(DecimalUtil.formatPercentValue(d));
                    binding.tvRebateReturn.setTextColor(d >= 0 ? getResources().getColor(R.color.f_green) : getResources().getColor(R.color.f_red));
                    binding.tvCoinName.setText(CacheRegistry.getFuturesProductCache().getDisplayName(traderOrderEntity.getSymbol()));
                    binding.tvPosSide.setText(b ? getResources().getString(R.string.app_share_more) : getResources().getString(R.string.app_share_short));
                    binding.tvLev.setText(traderOrderEntity.getLeverage() + "X");
                    // The symbol's price scale sets how many decimals both prices are formatted
                    // to. getProduct is dereferenced directly, so the symbol has to be in the
                    // futures product cache.
                    int digits = CacheRegistry.getInstance().getFuturesProductCache().getProduct(traderOrderEntity.getSymbol()).getPriceScale();
                    binding.tvPositionPrice.setText(DecimalUtil.formatMarginValue(traderOrderEntity.getAvgOpenPx(), digits, ""));
                    // The second price label becomes the limit-price string plus "(USDT)", and the
                    // close price is shown under it.
                    binding.tvCP.setText(getString(R.string.app_futures_limit_price) + "(USDT)");
                    binding.tvCurrentPrice.setText(DecimalUtil.formatMarginValue(traderOrderEntity.getClosePrice(), digits, ""));
                }
            } else if (getIntent().hasExtra("orderEntity")) {
                TraderOrderEntity traderOrderEntity = getIntent().getParcelableExtra("orderEntity");

                if (traderOrderEntity != null) {

                    boolean b = traderOrderEntity.isLong();
                    binding.tvPosSide.setTextColor(b ? getResources().getColor(R.color.f_green) : getResources().getColor(R.color.f_red));
                    // The rate goes through getSafeDouble before use, unlike the history branch,
                    // which reads getPnlRate directly.
                    double pnlRate = DecimalUtil.getSafeDouble(traderOrderEntity.getPnlRate());
                    binding.tvRebateReturn.setText(DecimalUtil.formatPercentValue(pnlRate));
                    binding.tvRebateReturn.setTextColor(pnlRate >= 0 ? getResources().getColor(R.color.f_green) : getResources().getColor(R.color.f_red));
                    binding.tvCoinName.setText(CacheRegistry.getFuturesProductCache().getDisplayName(traderOrderEntity.getSymbol()));
                    binding.tvPosSide.setText(b ? getResources().getString(R.string.app_share_more) : getResources().getString(R.string.app_share_short));
                    binding.tvLev.setText(traderOrderEntity.getLeverage() + "X");
                    int digits = CacheRegistry.getInstance().getFuturesProductCache().getProduct(traderOrderEntity.getSymbol()).getPriceScale();
                    binding.tvPositionPrice.setText(DecimalUtil.formatMarginValue(traderOrderEntity.getAvgOpenPx(), digits, ""));
                    binding.tvCP.setText(getString(R.string.app_futures_limit_price) + "(USDT)");
                    binding.tvCurrentPrice.setText(
                            DecimalUtil.formatMarginValue(traderOrderEntity.getClosePrice(), digits, ""));

                }
                // In this branch the progress bar is hidden after the fields are filled. If the
                // entity is null, the card keeps its layout defaults.
                binding.progressBar.setVisibility(View.GONE);
            } else {
                // 正常的合约分享，并且分享的是历史订单
                FuturesFillOrderInfo dataInfo = getIntent().getParcelableExtra("dataInfo");

                if (dataInfo != null) {
                    // Here a true isShortPosition selects the green color and the app_share_more
                    // label. False selects red and app_share_short.
                    boolean isShort = dataInfo.isShortPosition();
                    binding.tvPosSide.setTextColor(isShort ? getResources().getColor(R.color.f_green) : getResources().getColor(R.color.f_red));
                    double profitRate = dataInfo.getProfitRate();
                    binding.tvRebateReturn.setText(DecimalUtil.formatPercentValue(profitRate));
                    binding.tvRebateReturn.setTextColor(profitRate >= 0 ? getResources().getColor(R.color.f_green) : getResources().getColor(R.color.f_red));
                    // The coin name is the record's asset string as stored, not a display name
                    // from the product cache.
                    binding.tvCoinName.setText(dataInfo.getAsset());
                    binding.tvPosSide.setText(isShort ? getResources().getString(R.string.app_share_more) : getResources().getString(R.string.app_share_short));
                    binding.tvLev.setText(dataInfo.getLeverage() + "X");
                    int digits = CacheRegistry.getInstance().getFuturesProductCache().getProduct(dataInfo.getSymbol()).getPriceScale();
                    binding.tvPositionPrice.setText(DecimalUtil.formatMarginValue(dataInfo.getAvgOpenPrice(), digits, ""));
                    binding.tvCP.setText(getString(R.string.app_futures_limit_price) + "(USDT)");
                    // For fill records, the second price is the filled price, shown under the same
                    // limit-price label.
                    binding.tvCurrentPrice.setText(DecimalUtil.formatMarginValue(dataInfo.getFilledPx(), digits, ""));
                }
                binding.progressBar.setVisibility(View.GONE);
            }
        } else {
            binding.progressBar.setVisibility(View.GONE);
            // 正常的合约分享
            Contracts dataInfo = (Contracts) getIntent().getSerializableExtra("dataInfo");

            // A null entity or an empty position string leaves every card field at its layout
            // default.
            if (dataInfo != null && !TextUtils.isEmpty(dataInfo.getPosition())) {
                String position = dataInfo.getPosition();
                // An unparsable position stays 0 and is then treated like a flat position.
                double d = 0;
                try {
                    d = Double.parseDouble(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only a negative position turns the side and leverage red. Zero and positive
                // positions are green.
                binding.tvPosSide.setTextColor(d < 0 ? getResources().getColor(R.color.f_red) : getResources().getColor(R.color.f_green));
                binding.tvLev.setTextColor(d < 0 ? getResources().getColor(R.color.f_red) : getResources().getColor(R.color.f_green));
                // The return rate comes from getRate2, and its sign alone picks the green or red
                // color.
                double rate = dataInfo.getRate2();
                binding.tvRebateReturn.setText(DecimalUtil.formatPercentValue(rate));
                binding.tvRebateReturn.setTextColor(rate >= 0 ? getResources().getColor(R.color.f_green) : getResources().getColor(R.color.f_red));
                binding.tvCoinName.setText(CacheRegistry.getFuturesProductCache().getProduct(dataInfo.getSymbol()).getDisplayName());
                // Only a strictly positive position gets the app_share_more label. For example,
                // "-3" gives red with the short label, while "0" or an unparsable string gives
                // green with the short label.
                binding.tvPosSide.setText(d > 0 ? getResources().getString(R.string.app_share_more) : getResources().getString(R.string.app_share_short));
                // The leverage shown is getRealLeverage followed by "X".
                binding.tvLev.setText(dataInfo.getRealLeverage() + "X");
                int digits = CacheRegistry.getInstance().getFuturesProductCache().getProduct(dataInfo.getSymbol()).getPriceScale();
                binding.tvPositionPrice.setText(DecimalUtil.formatMarginValue(dataInfo.getAvgOpenPrice(), digits, ""));
                // The mark price fills the second price, and in this branch tvCP keeps its label
                // from the layout.
                binding.tvCurrentPrice.setText(DecimalUtil.formatMarginValue(dataInfo.getMarkPrice(), digits, ""));
            }
        }
    }

}

/*
 * Handles Rx events on the deposit fragment. Actions 0 to 2 copy the address or tag text to the
 * clipboard and show a copy-success toast; only the address copy also logs an analytics event. Any
 * other action renders the current address as a 130dp square QR image in the app cache directory.
 */
package app.deposit;

import android.text.TextUtils;

import app.analytics.Analytics;
import app.display.DensityUtil2;
import app.display.Md5Utils;

import io.garvotix.exchange.balance.ui.wallet.DepositCoinFragment;
import io.garvotix.exchange.utils.QRCodeUtil;
import io.garvotix.exchange.utils.Utils;
import io.fubit.exchange.R;
import io.reactivex.functions.Consumer;

import java.io.File;

import toast.ToastUtil;

public final class DepositCopyConsumer implements Consumer {
    public final int action;
    public final DepositCoinFragment fragment;

    public DepositCopyConsumer(DepositCoinFragment depositCoinFragment, int action) {
        this.action = action;
        this.fragment = depositCoinFragment;
    }

    @Override
    public final void accept(Object obj) {
        switch (action) {
            case 0: {
                Utils.copyText(fragment.binding.tvAddress, fragment.getHostContext());
                Analytics.logSimpleEvent("充币页复制地址点击");
                ToastUtil.show(fragment.getString(R.string.app_commot_copy_success));
                break;
            }
            case 1: {
                // Actions 1 and 2 do the same thing, both copying tvTagCode.
                Utils.copyText(fragment.binding.tvTagCode, fragment.getHostContext());
                ToastUtil.show(fragment.getString(R.string.app_commot_copy_success));
                break;
            }
            case 2: {
                Utils.copyText(fragment.binding.tvTagCode, fragment.getHostContext());
                ToastUtil.show(fragment.getString(R.string.app_commot_copy_success));
                break;
            }
            default: {
                Throwable th = (Throwable) obj;
                // The file name is the MD5 of the address text, so the same address always maps to
                // the same path under cache/temp.
                File file = new File(fragment.getHostContext().getCacheDir(), "/temp/" + Md5Utils.md5String(fragment.binding.tvAddress.getText().toString()) + ".jpg");
                // The temp directory is created first so that writing the image does not fail on a
                // missing parent. This runs even when the address is empty.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                // An empty address produces no image.
                if (fragment.binding.tvAddress.getText().toString() != null && !TextUtils.isEmpty(fragment.binding.tvAddress.getText().toString())) {
                    QRCodeUtil.createQRImage(fragment.binding.tvAddress.getText().toString(), DensityUtil2.dp2px(130.0f), DensityUtil2.dp2px(130.0f), null, file.getAbsolutePath());
                    break;
                }
                break;
            }
        }
    }
}

package listener;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.text.model.ButtonClickListener;

import io.garvotix.exchange.account.ui.invite.entity.BrokerInviteCodeListResult;
import io.garvotix.exchange.account.ui.invite.fragment.BaseInviteHistroyFragment;
import io.garvotix.exchange.account.ui.invite.fragment.BrokerInviteCodeBottomDailogFragment;
import io.garvotix.exchange.account.ui.mine.choosehost.SettingsActivity;
import io.garvotix.exchange.account.ui.mine.kyc.Kyc1AuthActivity;
import io.garvotix.exchange.balance.ui.balance.BalanceFragment;
import io.garvotix.exchange.utils.AppExecutors;
import io.garvotix.exchange.widget.ItemClickListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import refresh.listeners.RefreshListener;

/**
 * The app's shared listener for a few screens; [kind] selects the branch and [target] is the
 * screen it acts on:
 * 15 retries the first page of an invite history list, 16 picks a broker invite code,
 * 20 clears the cache after the settings dialog is confirmed, 23 shows the picked KYC birthday,
 * 28 reloads the balances on pull-to-refresh.
 */
public final class SharedScreenListener implements RefreshListener, ButtonClickListener, ItemClickListener, OnItemClickListener,
        PickerOptions.OnTimeSelectListener {

    private final Object target;
    private final int kind;

    public SharedScreenListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onRefresh(SmartRefreshLayout refreshLayout) {
        switch (kind) {
            case 28:
                ((BalanceFragment) target).refreshBalance();
                return;
            default:
                throw new IllegalStateException("no refresh action of kind " + kind);
        }
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 15:
                // The error page shows only while the list is empty, so the retry loads page 1.
                ((BaseInviteHistroyFragment<?>) target).loadData(true);
                return;
            default:
                throw new IllegalStateException("no click action of kind " + kind);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        switch (kind) {
            case 16: {
                BrokerInviteCodeBottomDailogFragment fragment = (BrokerInviteCodeBottomDailogFragment) target;
                BrokerInviteCodeListResult code = fragment.inviteCodes.get(position);
                if (fragment.selectionListener != null) {
                    fragment.selectionListener.onInviteCodeSelected(code);
                }
                fragment.dismiss();
                return;
            }
            default:
                throw new IllegalStateException("no item action of kind " + kind);
        }
    }

    @Override
    public void onButtonClick() {
        switch (kind) {
            case 20: {
                // Deletes what the app keeps in its cache directories, off the main thread.
                SettingsActivity activity = (SettingsActivity) target;
                File internal = activity.getCacheDir();
                File external = activity.getExternalCacheDir();
                AppExecutors.getInstance().diskIO().execute(() -> {
                    deleteContents(internal);
                    deleteContents(external);
                });
                return;
            }
            default:
                throw new IllegalStateException("no button action of kind " + kind);
        }
    }

    @Override
    public void onTimeSelect(Date date, View view) {
        switch (kind) {
            case 23:
                // Same yyyy-MM-dd form that Kyc1AuthClickListener parses back when it reopens the
                // picker.
                ((Kyc1AuthActivity) target).binding.tvBirthday.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                return;
            default:
                throw new IllegalStateException("no date action of kind " + kind);
        }
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}

/*
 * Routes clicks on settings rows by action code. Actions 0, 1 and 2 open the currency, language
 * and host screens. Action 3 shows a clear-cache confirmation dialog. Any other action opens the
 * network test screen.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

import listener.SharedScreenListener;

import io.garvotix.exchange.account.ui.mine.ChooseCurrencyActivity;
import io.garvotix.exchange.account.ui.mine.choosehost.ChooseHostActivity;
import io.garvotix.exchange.account.ui.mine.choosehost.SettingsActivity;
import io.garvotix.exchange.account.ui.mine.choosehost.nettesting.NetTestingActivity;
import io.garvotix.exchange.account.ui.mine.language.ChooseLanguageActivity;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.fubit.exchange.R;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity settingsActivity, int action) {
        this.action = action;
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                int i = SettingsActivity.DEFAULT_INDEX;
                activity.startActivity(new Intent(activity, ChooseCurrencyActivity.class));
                break;
            }
            case 1: {
                int i = SettingsActivity.DEFAULT_INDEX;
                activity.startActivity(new Intent(activity, ChooseLanguageActivity.class));
                break;
            }
            case 2: {

                int i = SettingsActivity.DEFAULT_INDEX;
                activity.startActivity(new Intent(activity, ChooseHostActivity.class));
                break;
            }
            case 3: {

                int i = SettingsActivity.DEFAULT_INDEX;
                SampleDialogFragment sampleDialogFragment = SampleDialogFragment.newInstance();
                // Title and content are plain fields, assigned after newInstance and before show.
                sampleDialogFragment.title = activity.getResources().getString(R.string.app_setting_clear_cache);
                sampleDialogFragment.content = activity.getResources().getString(R.string.app_setting_cache_dialog_content);
                // Confirming runs SharedScreenListener, built with this activity and 20.
                sampleDialogFragment.buttonClickListener = new SharedScreenListener(activity, 20);
                // Shown with an empty tag, so the fragment manager cannot find this dialog by a
                // distinct tag.
                sampleDialogFragment.show(activity.getSupportFragmentManager(), "");
                break;
            }
            default: {
                int i = SettingsActivity.DEFAULT_INDEX;
                activity.startActivity(new Intent(activity, NetTestingActivity.class));
                break;
            }
        }
    }
}

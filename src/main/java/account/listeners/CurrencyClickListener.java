/*
 * Click handler on the currency chooser that maps its action code to a currency code and stores it
 * in ConfigManager, both in memory and in its kv store under the key "currency". It then reloads
 * CurrencyTool, posts a CurrencyChangeEvent on the default EventBus and finishes the chooser.
 */
package account.listeners;

import android.text.TextUtils;
import android.view.View;

import io.garvotix.exchange.account.ui.mine.ChooseCurrencyActivity;
import io.garvotix.exchange.core.ConfigManager;
import io.garvotix.exchange.utils.CurrencyTool;

import holder.CurrencyChangeEvent;

import org.greenrobot.eventbus.EventBus;

public final class CurrencyClickListener
        implements View.OnClickListener {

    public final int action;
    
    public final ChooseCurrencyActivity activity;

    public  CurrencyClickListener(ChooseCurrencyActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        String code;
        // Action 0 selects "cny" and every other action selects "usd", so the code is never empty
        // and the guard below always passes.
        switch (action) {
            case 0:
                code = "cny";
                break;
            default:
                code = "usd";
                break;
        }


        final ConfigManager configManager = ConfigManager.getInstance();
        if (!TextUtils.isEmpty(code)) {
            configManager.currency = code;
            configManager.kv.encode("currency", code);
        }

        CurrencyTool.getInstance().reloadInstance();
        // The event is posted only after the config is written, so subscribers that read
        // ConfigManager.currency see the new code.
        final EventBus eventBus = EventBus.getDefault();
        final CurrencyChangeEvent currencyChangeEvent = new CurrencyChangeEvent();
        eventBus.post(currencyChangeEvent);
        activity.finish();
    }
}

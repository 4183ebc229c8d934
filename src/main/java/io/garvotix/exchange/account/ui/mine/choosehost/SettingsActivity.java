/*
 * Settings screen with five rows; clicks go to SettingsClickListener with indices 0 to 4, in the
 * order currency, language, host, clear cache and network test. onResume refreshes the currency
 * and language values from ConfigManager and LocalManageUtil. It then reads the current fast host
 * on an IO thread and delivers it on the main thread to DispatchConsumer kind 7. hostDisposable
 * holds that single read, so a later resume or onDestroy can cancel it.
 */
package io.garvotix.exchange.account.ui.mine.choosehost;

import android.os.Bundle;

import java.util.Locale;

import app.config.HostManagerHolder;
import app.country.search.DispatchConsumer;
import app.settings.SettingsClickListener;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.core.ConfigManager;
import io.garvotix.exchange.databinding.ActivitySettingsBinding;
import io.garvotix.library.core.language.LocalManageUtil;
import io.fubit.exchange.R;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Settings: display currency, language, server host, clear cache and the network test.
 */
public class SettingsActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    public ActivitySettingsBinding binding;
    private Disposable hostDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        showBack();
        setTitle(R.string.app_account_setting);
        binding.tvCurrencyLabel.setText(R.string.app_account_currency);
        binding.tvLanguageLabel.setText(R.string.app_account_language);
        binding.tvHostLabel.setText(R.string.app_choose_host);
        binding.tvClearCacheLabel.setText(R.string.app_setting_clear_cache);
        binding.tvNetTestLabel.setText(R.string.app_net_testing);
        binding.llCurrency.setOnClickListener(new SettingsClickListener(this, 0));
        binding.llLanguage.setOnClickListener(new SettingsClickListener(this, 1));
        binding.llHost.setOnClickListener(new SettingsClickListener(this, 2));
        binding.llClearCache.setOnClickListener(new SettingsClickListener(this, 3));
        binding.llNetTest.setOnClickListener(new SettingsClickListener(this, 4));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The choices may have changed on the screens this one opens.
        binding.tvCurrency.setText(ConfigManager.getInstance().getCurrency().toUpperCase(Locale.ROOT));
        // The language is named in its own locale; for example, a German locale for Germany shows
        // "Deutsch (Deutschland)".
        Locale locale = LocalManageUtil.getCurrentLocale();
        binding.tvLanguage.setText(locale.getDisplayName(locale));
        // Cancels a host read still running from an earlier resume, so only the latest result
        // reaches the screen.
        if (hostDisposable != null && !hostDisposable.isDisposed()) {
            hostDisposable.dispose();
        }
        // The host store is read off the main thread; kind 7 writes it into hostText.
        hostDisposable = Observable.fromCallable(() -> {
                    String host = HostManagerHolder.getInstance().hostStore.fastHost;
                    // RxJava does not accept null from fromCallable, so a missing host becomes the
                    // empty string.
                    return host == null ? "" : host;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DispatchConsumer(this, 7));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here keeps a late result from reaching the views of a destroyed activity.
        if (hostDisposable != null && !hostDisposable.isDisposed()) {
            hostDisposable.dispose();
        }
    }
}

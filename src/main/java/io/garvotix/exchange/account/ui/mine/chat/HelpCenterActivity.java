package io.garvotix.exchange.account.ui.mine.chat;

import android.os.Bundle;

import com.meiqia.core.MQManager;

import app.account2.AccountStore;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityHelpCenterBinding;
import io.fubit.exchange.R;
import ui.helpcenter.HelpCenterClickListener;

/**
 * Help: the help-centre articles, "submit a request" (help/service dialog) and the online chat,
 * which needs a logged-in user.
 */
public class HelpCenterActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    public ActivityHelpCenterBinding binding;
    /** The chat row works only for a logged-in user. */
    public boolean chatEnabled;
    /** The chat service has been opened for this screen. */
    public boolean serviceOpened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHelpCenterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        showBack();
        setTitle(R.string.app_account_help_center);
        binding.tvHelpCenter.setText(R.string.app_account_help_center);
        binding.tvSubmitRequest.setText(R.string.help_submit);
        binding.tvOnlineService.setText(R.string.app_account_contact_service);
        binding.llHelpCenter.setOnClickListener(new HelpCenterClickListener(this, 0));
        binding.llSubmitRequest.setOnClickListener(new HelpCenterClickListener(this, 1));
        binding.llOnlineService.setOnClickListener(new HelpCenterClickListener(this, 2));
    }

    @Override
    protected void onResume() {
        super.onResume();
        chatEnabled = AccountStore.instance.isLoggedIn();
        if (chatEnabled && !serviceOpened) {
            MQManager.getInstance(this).openMeiqiaService();
            serviceOpened = true;
        }
    }
}

/*
 * Screen that hosts the bind flow. It reads the BindType extra, sets the toolbar title and, only
 * on a fresh start, puts BindFragment into fm_content with the same type in its arguments. A
 * missing extra falls back to adding an email.
 */
package io.garvotix.exchange.account.ui.bind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.garvotix.exchange.account.ui.bind.entity.BindType;
import io.garvotix.exchange.account.ui.bind.fragment.BindFragment;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityBindBinding;
import io.fubit.exchange.R;

/**
 * Binds an email or a phone to the account: BindFragment, then BindSuccessFragment on top.
 */
public class BindActivity extends BaseActivity {
    public ActivityBindBinding binding;

    public static void start(Context context, BindType bindType) {
        // The type goes in as a Serializable extra under "bindType", the same key onCreate reads
        // back.
        Intent intent = new Intent(context, BindActivity.class);
        intent.putExtra("bindType", bindType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBindBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        showBack();
        BindType bindType = (BindType) getIntent().getSerializableExtra("bindType");
        if (bindType == null) {
            bindType = BindType.EMAIL_BIND_ADD;
        }
        updateTitle(bindType);
        // Only on first creation. After a recreation the fragment manager restores the existing
        // fragment, and replacing it would throw away the form's restored state.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putSerializable("bindType", bindType);
            BindFragment fragment = new BindFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.fm_content, fragment).commit();
        }
    }

    /** The toolbar names the page: the bind form or its success page, for email or phone. */
    public final void updateTitle(BindType bindType) {
        // Example: PHONE_BIND_ADD shows the bind-phone title, while EMAIL_BIND_SUCCESS and
        // PHONE_BIND_SUCCESS both fall to the default and show the success title.
        switch (bindType) {
            case EMAIL_BIND_ADD:
                binding.toolbar.setTitle(R.string.app_account_bind_email);
                break;
            case PHONE_BIND_ADD:
                binding.toolbar.setTitle(R.string.app_account_bind_phone);
                break;
            default:
                binding.toolbar.setTitle(R.string.app_account_bind_success);
                break;
        }
    }
}

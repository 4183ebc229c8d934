/*
 * Shows a toolbar with a back control and the change-password title, and places UpdatePwdFragment
 * in the container under its TAG so that findFragmentByTag can reach it.
 */
package io.garvotix.exchange.account.ui.mine.safecenter.updatepwd;

import android.os.Bundle;

import io.garvotix.exchange.account.ui.mine.safecenter.updatepwd.fragment.UpdatePwdFragment;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActUpdatePwdLayoutBinding;
import io.fubit.exchange.R;

/**
 * Hosts UpdatePwdFragment (change of the login password), opened from the safety centre.
 */
public class UpdatePwdActivity extends BaseActivity {
    public ActUpdatePwdLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActUpdatePwdLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        showBack();
        setTitle(R.string.app_account_update_pwd);
        // A recreated activity gets its fragment back from the fragment manager, and replacing it
        // would discard the restored form.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new UpdatePwdFragment(), UpdatePwdFragment.TAG)
                    .commit();
        }
    }
}

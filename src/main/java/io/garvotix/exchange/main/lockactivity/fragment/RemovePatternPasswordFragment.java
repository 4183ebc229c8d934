/*
 * Sets up the screen for removing the gesture password. Like the unlock screen, it reads the
 * mistake count and stored answer from the LockSettings MMKV store and gives the grid mode 1 and a
 * minimum of 3. It always installs a MultiTypeCallback verify listener, here with index 25. Close
 * and go-login both stay visible. Cancelling finishes the host activity, and onVerifyAction opens
 * PatternPasswordWordVerifyActivity with VerifyRemoveGWD under request code 1122.
 */
package io.garvotix.exchange.main.lockactivity.fragment;

import app.callback.MultiTypeCallback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.garvotix.exchange.main.lockactivity.PatternPasswordWordVerifyActivity;
import io.fubit.exchange.R;

import app.lock.LockSettings;

//移除手势密码
public class RemovePatternPasswordFragment extends BasePatternPasswordFragment {

    public static final int DEFAULT_INDEX3 = 0;

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        binding.lockDisplayView.setDotCount(3);
        binding.lockDisplayView.setDotSelectedColor(getResources().getColor(R.color.f_primary1));
        binding.lockDisplayView.setDotUnSelectedColor(getResources().getColor(R.color.theme_txt_color_sub));

        binding.lockDisplayView.setDotCount(DEFAULT_INDEX3  + 3);
        binding.lockView.setMinCount(DEFAULT_INDEX3  + 3);
        binding.lockView.setMode(DEFAULT_INDEX3 ^ 1);

        LockSettings.getInstance();
        // Same rule as unlock: 5 minus "miss_take" (0 when unset), so 4 stored misses leave 1.
        // Here the value is only passed to the grid, with no branch for zero tries.
        int surplus = DEFAULT_INDEX3  + 5 - LockSettings.getInstance().getMmkv().decodeInt("miss_take", 0);
        binding.lockView.setTryTimes(surplus);

        LockSettings.getInstance();
        binding.lockView.setAnswer(LockSettings.getInstance().getMmkv().decodeString("answer", ""));

        binding.ivClose.setVisibility(View.VISIBLE);
        binding.tvGoLogin.setVisibility(View.VISIBLE);


        // Passed index 25, where the unlock screen passes 24 to the same callback class.
        binding.lockView.setOnLockVerifyListener(new MultiTypeCallback(this,25));

        binding.tvTitle.setText(getResources().getString(R.string.app_account_lock_gestures_password_remove));
        setHintMessage(getResources().getString(R.string.app_account_lock_gestures_password_hint),false);

    }

    @Override
    public final void onCancelAction() {
        // Finishes the host activity, not just this fragment.
        getHostActivity().finish();
    }

    @Override
    public final void onVerifyAction() {

        ComponentActivity activity = getHostActivity();
        PatternPasswordWordVerifyActivity.VerifyType type = PatternPasswordWordVerifyActivity.VerifyType.VerifyRemoveGWD;
        Intent intent = new Intent(activity, PatternPasswordWordVerifyActivity.class);
        intent.putExtra("verifyType", type);
        activity.startActivityForResult(intent, 1122);
    }
}

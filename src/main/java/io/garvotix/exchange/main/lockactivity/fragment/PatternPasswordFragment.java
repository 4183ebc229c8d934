/*
 * Sets up the unlock screen that checks a stored gesture pattern. It reads the stored answer and
 * mistake count from the LockSettings MMKV store and derives remaining tries from a limit of five.
 * It then either disables the grid with a red hint or installs a MultiTypeCallback verify listener
 * with index 24. Afterwards it swaps the base layout's title and preview for a logo and welcome
 * text. onVerifyAction opens PatternPasswordWordVerifyActivity in login mode under request code
 * 1122, and cancel does nothing.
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

//验证手势密码
public class PatternPasswordFragment extends BasePatternPasswordFragment {

    public static final int DEFAULT_INDEX2 = 0;

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.lockDisplayView.setDotCount(3);
        binding.lockDisplayView.setDotSelectedColor(getResources().getColor(R.color.f_primary1));
        binding.lockDisplayView.setDotUnSelectedColor(getResources().getColor(R.color.theme_txt_color_sub));

        binding.lockView.setDotCount(DEFAULT_INDEX2  + 3);
        binding.lockView.setMinCount(DEFAULT_INDEX2  + 3);
        // 0 ^ 1 gives mode 1, while the setup screen uses mode 0.
        binding.lockView.setMode(DEFAULT_INDEX2 ^ 1);

        LockSettings.getInstance();
        // Remaining tries are 5 minus the stored "miss_take" count, which reads as 0 when unset.
        // With 2 stored misses, surplus is 3. With 5 or more, it is 0 or below.
        int surplus = DEFAULT_INDEX2 +5 -LockSettings.getInstance().getMmkv().decodeInt("miss_take", 0);
        binding.lockView.setTryTimes(surplus);

        LockSettings.getInstance();
        binding.lockView.setAnswer(LockSettings.getInstance().getMmkv().decodeString("answer", ""));

        // At zero or fewer tries the grid stops taking touches and no verify listener is attached.
        // That leaves the go-login view, made visible below, as the remaining action.
        if (surplus <= DEFAULT_INDEX2) {
            binding.lockView.setTouchable(false);
            setHintMessage(getResources().getString(R.string.app_account_lock_error_unlock_no_times), true);
            binding.tvSubTitle.setTextColor(getResources().getColor(R.color.f_red));
        }else{
            setHintMessage(getResources().getString(R.string.app_account_lock_gestures_password_hint), false);
            binding.lockView.setOnLockVerifyListener(new MultiTypeCallback(this,24));
        }
        // 隐藏fragment的默认ui 这边重写一下ui
        binding.tvTitle.setVisibility(View.GONE);
        binding.lockDisplayView.setVisibility(View.GONE);

        binding.ivLogo.setVisibility(View.VISIBLE);
        binding.tvWelcome.setVisibility(View.VISIBLE);
        binding.ivClose.setVisibility(View.GONE);
        binding.tvGoLogin.setVisibility(View.VISIBLE);


    }


    @Override
    public final void onCancelAction() {
    }


    @Override
    public final void onVerifyAction() {

        ComponentActivity activity = getHostActivity();
        PatternPasswordWordVerifyActivity.VerifyType type = PatternPasswordWordVerifyActivity.VerifyType.VerifyLogin;
        Intent intent = new Intent(activity, PatternPasswordWordVerifyActivity.class);
        intent.putExtra("verifyType", type);
        // Request code 1122 is also used by the remove screen, so the host receives both results
        // under the same code.
        activity.startActivityForResult(intent, 1122);
    }


}

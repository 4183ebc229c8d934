/*
 * Shared base for the gesture-password screens. It inflates one view binding that subclasses reuse
 * and wires the close and go-login views to PatternPasswordClickListener with indices 0 and 1. It
 * also offers a hint setter and a 200 ms main-thread delay. Subclasses supply onVerifyAction and
 * onCancelAction, and they call super.onViewCreated before touching the binding.
 */
package io.garvotix.exchange.main.lockactivity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callbacks.DispatchCallback;

import app.lock.ui.PatternPasswordClickListener;

import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FmPatternPasswordLayoutBinding;
import io.fubit.exchange.R;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public abstract class BasePatternPasswordFragment extends BaseFragment {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Assigned in onCreateView and null before it, so setHintMessage and subclass view code must
     * run only after the view is created.
     */
    public FmPatternPasswordLayoutBinding binding;

    /**
     * 200 毫秒后在主线程回调
     */
    public final void runDelayedAction() {
        // The timer emits once after 200 ms. observeOn moves delivery of the DispatchCallback,
        // built with this fragment and 8, onto the Android main thread, so it may touch views.
        Observable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DispatchCallback(this,8));
    }

    public abstract void onVerifyAction();

    public abstract void onCancelAction();


    /**
     * 更新 提示框
     * @param title
     * @param isError
     */
    public final void setHintMessage(String title, boolean isError) {
        // Only the color depends on isError: red for errors, the theme's secondary text color
        // otherwise. The title text is set the same way in both cases.
        if (isError) {
            binding.tvSubTitle.setTextColor(getResources().getColor(R.color.f_red));
        } else {
            binding.tvSubTitle.setTextColor(getResources().getColor(R.color.theme_txt_color_sub));
        }
        binding.tvSubTitle.setText(title);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FmPatternPasswordLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Close gets index 0 and go-login gets 0 ^ 1 = 1. A subclass that sets its own listener on
        // these views after calling super replaces these.
        binding.ivClose.setOnClickListener(new PatternPasswordClickListener(this, DEFAULT_INDEX));
        binding.tvGoLogin.setOnClickListener(new PatternPasswordClickListener(this, DEFAULT_INDEX ^ 1));
    }


}

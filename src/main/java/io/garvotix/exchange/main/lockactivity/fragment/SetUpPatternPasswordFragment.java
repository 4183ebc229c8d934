/*
 * Drives the screen that records a new gesture pattern. The grid runs in mode 0 with a minimum of
 * 4 points and reports through a PatternSetupCallback reset listener. The isTipsAdd argument, read
 * on attach, decides whether the later-set view is shown. onVerifyAction empties the grid's track
 * and selection lists and the preview's selected dots, then redraws both so a new pattern can be
 * drawn. onCancelAction finishes the host activity.
 */
package io.garvotix.exchange.main.lockactivity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.garvotix.exchange.widget.lockview.GestureLockDisplayView;
import io.garvotix.exchange.widget.lockview.GestureLockLayout;
import io.fubit.exchange.R;

import app.lock.ui.SetUpTipClickListener;
import app.lock.ui.PatternSetupCallback;

//设置手势密码
public class SetUpPatternPasswordFragment extends BasePatternPasswordFragment {

    public static final int DEFAULT_INDEX4 = 0;

    // 为 true 时显示“稍后设置”
    public boolean showTipsAdd;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Requires an arguments bundle to have been set on the fragment. An absent isTipsAdd key
        // reads as false.
        Bundle args = getArguments();
        showTipsAdd = args.getBoolean("isTipsAdd",false);
    }


    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.lockDisplayView.setDotCount(DEFAULT_INDEX4  +3);
        binding.lockDisplayView.setDotSelectedColor(getResources().getColor(R.color.f_primary1));
        binding.lockDisplayView.setDotUnSelectedColor(getResources().getColor(R.color.theme_txt_color_sub));

        binding.lockDisplayView.setDotCount(DEFAULT_INDEX4  +3);
        // The minimum is 4 here versus 3 on the verify screens, and the mode is 0 versus their 1.
        binding.lockView.setMinCount(DEFAULT_INDEX4  + 4);
        binding.lockView.setMode(DEFAULT_INDEX4);

        binding.ivClose.setVisibility(View.VISIBLE);
        binding.tvGoLogin.setVisibility(View.GONE);
        // Replaces the base PatternPasswordClickListener on the close view with a
        // SetUpTipClickListener using index 1. The later-set view below gets index 0.
        binding.ivClose.setOnClickListener(new SetUpTipClickListener(this, DEFAULT_INDEX4 ^1));

        setHintMessage(getResources().getString(R.string.app_account_lock_gestures_password_hint),false);
        binding.lockView.setOnLockResetListener(new PatternSetupCallback(this));

        TextView laterView = view.findViewById(R.id.tv_later_set);
        // Visible only when isTipsAdd was true. The listener is attached even when the view is
        // hidden.
        laterView.setVisibility(showTipsAdd ? View.VISIBLE : View.GONE);
        laterView.setOnClickListener(new SetUpTipClickListener(this, DEFAULT_INDEX));
    }


    @Override
    public final void onCancelAction() {
        getHostActivity().finish();
    }

    @Override
    public final void onVerifyAction() {

        GestureLockLayout gestureLockLayout = binding.lockView ;
        // Both lists are emptied before resetViews and invalidate, so the next draw starts from an
        // empty pattern.
        gestureLockLayout.trackList.clear();
        gestureLockLayout.selectedList.clear();
        gestureLockLayout.resetViews();
        gestureLockLayout.invalidate();
        binding.tvGoLogin.setVisibility(View.GONE);
        GestureLockDisplayView gestureLockDisplayView = binding.lockDisplayView ;
        // The preview's dots are cleared too, keeping it in step with the emptied grid.
        gestureLockDisplayView.selectedDots.clear();
        gestureLockDisplayView.invalidate();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Hosts one of three pattern-lock fragments, chosen by the "type" extra that start puts on the
 * intent. onCreate inflates the layout, reads the type and places the chosen fragment in
 * R.id.container. onActivityResult closes the screen with RESULT_OK once the password fallback
 * reports success. The stored type also decides in onBackPressed whether back may close the
 * screen.
 */
package io.garvotix.exchange.main.lockactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityLockLayoutBinding;
import io.garvotix.exchange.main.lockactivity.fragment.PatternPasswordFragment;
import io.garvotix.exchange.main.lockactivity.fragment.RemovePatternPasswordFragment;
import io.garvotix.exchange.main.lockactivity.fragment.SetUpPatternPasswordFragment;
import io.fubit.exchange.R;

/**
 * The pattern lock screens. Type: 0 set up a pattern, 1 unlock the app with it (shown when the app
 * comes back to the foreground), 2 remove it, 3 set up with the "set later" tip.
 */
public class PatternPasswordActivity extends BaseActivity {
    public static final int TYPE_SET_UP = 0;
    public static final int TYPE_VERIFY = 1;
    public static final int TYPE_REMOVE = 2;
    public static final int TYPE_SET_UP_TIPS = 3;

    public ActivityLockLayoutBinding binding;
    public int type;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PatternPasswordActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLockLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing extra gives the unlock type; an unknown value such as 7 also reaches the
        // default branch and shows the unlock fragment, yet back still closes it, since
        // onBackPressed compares against TYPE_VERIFY only.
        type = getIntent().getIntExtra("type", TYPE_VERIFY);
        // After recreation the fragment manager restores the fragment already in the container, so
        // adding one again here would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment;
            switch (type) {
                case TYPE_SET_UP:
                case TYPE_SET_UP_TIPS: {
                    fragment = new SetUpPatternPasswordFragment();
                    Bundle args = new Bundle();
                    // Both set-up types share one fragment, and only type 3 passes isTipsAdd as
                    // true.
                    args.putBoolean("isTipsAdd", type == TYPE_SET_UP_TIPS);
                    fragment.setArguments(args);
                    break;
                }
                case TYPE_REMOVE:
                    fragment = new RemovePatternPasswordFragment();
                    fragment.setArguments(new Bundle());
                    break;
                default:
                    fragment = new PatternPasswordFragment();
                    fragment.setArguments(new Bundle());
                    break;
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The password fallback answered: the lock is settled.
        if (requestCode == PatternPasswordWordVerifyActivity.VerifyRequest && resultCode == RESULT_OK) {
            // RESULT_OK passes the fallback's success on to whoever started this screen for a
            // result.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The unlock screen cannot be stepped over with back: the app goes to the background.
        if (type == TYPE_VERIFY) {
            moveTaskToBack(true);
            return;
        }
        super.onBackPressed();
    }
}

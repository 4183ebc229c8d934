/*
 * Shows a two-step tips bottom sheet whose look depends on which step is current. onAttach reads
 * stepType from the fragment arguments. onCreateView inflates the layout, checks every required
 * child view and stores the ones it needs in binding. onViewCreated uses binding and stepType to
 * highlight step one or step two and to attach click listeners to the button and the close icon.
 * The lifecycle order (attach, create view, view created) is what makes stepType and binding ready
 * before they are read.
 */
package io.garvotix.exchange.account.ui.mine.kyc.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.base.ui.BaseNoDragBottomSheetDialogFragment;
import io.garvotix.exchange.databinding.FragmentDialogAuthTipsLayoutBinding;
import io.fubit.exchange.R;

import authtips.CopyTradingClickListener;

public class AuthTipsBottomDialogFragment extends BaseNoDragBottomSheetDialogFragment {

    public static final int INITIAL_STEP = 0;
    public int stepType;// 1：第一步 其他：第二步

    public FragmentDialogAuthTipsLayoutBinding binding;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // getArguments() must not be null here, so the fragment has to be created with a Bundle; a
        // Bundle without "stepType" yields 1, the first step.
        stepType = getArguments().getInt("stepType", 1);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_auth_tips_layout, container, false);
        // id follows the lookup in progress, so the exception at the end names the first required
        // view that is missing. The checks run in a fixed order, with the button first and the
        // divider last.
        int id = R.id.btn_know;
        MaterialButton btnKnow = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_know);
        if (btnKnow != null) {
            id = R.id.group_step_one;
            Group groupStepOne = (Group) ViewBindings.findChildViewById(view, R.id.group_step_one);
            if (groupStepOne != null) {
                id = R.id.group_step_two;
                Group groupStepTwo = (Group) ViewBindings.findChildViewById(view, R.id.group_step_two);
                if (groupStepTwo != null) {
                    id = R.id.iv_close;
                    ImageButton ivClose = (ImageButton) ViewBindings.findChildViewById(view, R.id.iv_close);
                    if (ivClose != null) {
                        id = R.id.iv_step_one;
                        ImageView ivStepOne = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_step_one);
                        if (ivStepOne != null) {
                            id = R.id.tv_step_one;
                            TextView tvStepOne = (TextView) ViewBindings.findChildViewById(view, R.id.tv_step_one);
                            if (tvStepOne != null) {
                                id = R.id.tv_step_one_tip_1;
                                // The step tips, the sheet title and the divider are only checked
                                // for presence. They are not passed to the binding, so this class
                                // cannot reach them through binding.
                                if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_step_one_tip_1) != null) {
                                    id = R.id.tv_step_one_tip_2;
                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_step_one_tip_2) != null) {
                                        id = R.id.tv_step_one_title;
                                        TextView tvStepOneTitle = (TextView) ViewBindings.findChildViewById(view,
                                                R.id.tv_step_one_title);
                                        if (tvStepOneTitle != null) {
                                            id = R.id.tv_step_two;
                                            TextView tvStepTwo = (TextView) ViewBindings.findChildViewById(view,
                                                    R.id.tv_step_two);
                                            if (tvStepTwo != null) {
                                                id = R.id.tv_step_two_tip_1;
                                                if ((TextView) ViewBindings.findChildViewById(view,
                                                        R.id.tv_step_two_tip_1) != null) {
                                                    id = R.id.tv_step_two_tip_2;
                                                    if ((TextView) ViewBindings.findChildViewById(view,
                                                            R.id.tv_step_two_tip_2) != null) {
                                                        id = R.id.tv_step_two_tip_3;
                                                        if ((TextView) ViewBindings.findChildViewById(view,
                                                                R.id.tv_step_two_tip_3) != null) {
                                                            id = R.id.tv_step_two_title;
                                                            TextView tvStepTwoTitle = (TextView) ViewBindings.findChildViewById(view,
                                                                    R.id.tv_step_two_title);
                                                            if (tvStepTwoTitle != null) {
                                                                id = R.id.tv_title;
                                                                if ((TextView) ViewBindings.findChildViewById(view,
                                                                        R.id.tv_title) != null) {
                                                                    id = R.id.v_line;
                                                                    if (ViewBindings.findChildViewById(view,
                                                                            R.id.v_line) != null) {
                                                                        // Reached only when all sixteen lookups succeed. The
                                                                        // root is cast to ConstraintLayout, and the nine
                                                                        // views used later are kept in binding together with
                                                                        // it.
                                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                                        binding = new FragmentDialogAuthTipsLayoutBinding(root,
                                                                                btnKnow, groupStepOne, groupStepTwo, ivClose, ivStepOne,
                                                                                tvStepOne, tvStepOneTitle, tvStepTwo, tvStepTwoTitle);
                                                                        return root;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into a readable resource name, so the message ends in
        // something like id/tv_step_two when that view is absent.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both branches set the same eight view properties, so the result never depends on layout
        // defaults. In step one, the number 1 replaces the step-one icon, step one's title is bold
        // and its tips group is visible. Step two's number and title are disabled, its title is
        // plain and its tips are hidden.
        if (stepType == 1) {
            /*第一步*/
            binding.tvStepOne.setText("1");
            binding.ivStepOne.setVisibility(View.GONE);
            binding.tvStepOneTitle.setTypeface(null, Typeface.BOLD);
            binding.groupStepOne.setVisibility(View.VISIBLE);
            binding.tvStepTwo.setEnabled(false);
            binding.tvStepTwoTitle.setEnabled(false);
            binding.tvStepTwoTitle.setTypeface(null, Typeface.NORMAL);
            binding.groupStepTwo.setVisibility(View.GONE);
        } else {
            /*第二步*/
            binding.tvStepOne.setText("");
            // In step two, step one's number text is cleared and its icon shown instead, its title
            // is made plain and its tips are hidden. Step two is enabled and bold, and its tips
            // are visible, the mirror image of the branch above.
            binding.ivStepOne.setVisibility(View.VISIBLE);
            binding.tvStepOneTitle.setTypeface(null, Typeface.NORMAL);
            binding.groupStepOne.setVisibility(View.GONE);
            binding.tvStepTwo.setEnabled(true);
            binding.tvStepTwoTitle.setEnabled(true);
            binding.tvStepTwoTitle.setTypeface(null, Typeface.BOLD);
            binding.groupStepTwo.setVisibility(View.VISIBLE);
        }

        // Both views share one listener class; the int picks the action, 0 for the button and 1
        // for the close icon.
        binding.btnKnow.setOnClickListener(new CopyTradingClickListener(this, 0));
        binding.ivClose.setOnClickListener(new CopyTradingClickListener(this, 1));
    }
}

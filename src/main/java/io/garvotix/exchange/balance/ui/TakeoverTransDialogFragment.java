/*
 * Shows a borderless dialog pinned to the top of the screen that displays the "content" argument
 * and closes when its root area or OK button is tapped. onAttach reads the argument, onCreateView
 * wires the clicks, and onViewCreated puts the text into tv_see_more. onActivityCreated then
 * removes the window background and sets top gravity.
 */
package io.garvotix.exchange.balance.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import io.fubit.exchange.R;

import bind.SpanClickAction;

public class TakeoverTransDialogFragment extends DialogFragment implements View.OnClickListener {

    public String content;   //内容
    private String seeMoreStr;

    public View rootView;
    public TextView seeMoreView;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Arguments must be set before the fragment attaches; a missing "content" key leaves the
        // field null.
        content=getArguments().getString("content");
    }

    @Override public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.balance_dialog_takeover_trans, container, false);
        rootView=view.findViewById(R.id.ll_root_view);
        // Together with the null window background set in onActivityCreated, this leaves the
        // dialog without a backdrop color of its own.
        rootView.setBackgroundColor(Color.TRANSPARENT);
        view.findViewById(R.id.tv_ok).setOnClickListener(this);
        seeMoreView=view.findViewById(R.id.tv_see_more);
        // The root layout is also a click target, so a tap anywhere on it that no child consumes
        // closes the dialog through onClick.
        rootView.setOnClickListener(this);
        return view;
    }

    @Override public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // seeMoreStr is never assigned, so this branch is not taken
        if (!TextUtils.isEmpty(seeMoreStr) && content.contains(seeMoreStr)) {
            // As in the other takeover dialog, the span covers only the first match of seeMoreStr
            // within content.
            int start = content.indexOf(seeMoreStr);
            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(new SpanClickAction(this, 3), start, start + seeMoreStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            seeMoreView.setClickable(false);
            seeMoreView.setText(spannableString);
            seeMoreView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            seeMoreView.setText(content);
        }
    }

    @Override public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // Removing the window background drops the default dialog frame, and TOP gravity anchors
        // the dialog to the top edge instead of the center.
        window.setBackgroundDrawable(null);
        window.setGravity(Gravity.TOP);
    }

    @Override public final void onClick(View v) {
        int viewId = v.getId();
        if(viewId == R.id.ll_root_view || viewId == R.id.tv_ok) {
            dismiss();
        }
    }

    @Override public final void dismiss() {
        super.dismiss();
    }
}

/*
 * Shows a non-cancelable dialog with a title and a scrollable body taken from the fragment
 * arguments, and can turn one substring of the body into a tappable span. onAttach copies the
 * "title" and "content" arguments into fields. onCreateView inflates the layout and wires the OK
 * button. onViewCreated fills the views and locks the dialog, so the OK button is the only way to
 * close it.
 */
package io.garvotix.exchange.balance.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import org.jetbrains.annotations.NotNull;

import io.garvotix.exchange.base.ui.BaseDialogFragment;
import io.fubit.exchange.R;

import bind.SpanClickAction;

public class TakeoverDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    public String title;     //标题
    public String content;   //内容
    public String highlightText;   //被点击染色的字符串

    public TextView titleView;
    public TextView contentView;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Arguments must be set before the fragment attaches; both keys are read into the fields
        // that onViewCreated later renders.
        title=getArguments().getString("title");
        content=getArguments().getString("content");
    }

    @Nullable @Override public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.balance_dialog_takeover, container, false);
        convertView.findViewById(R.id.tv_ok).setOnClickListener(this);
        titleView=convertView.findViewById(R.id.tv_title);
        contentView=convertView.findViewById(R.id.tv_content);
        // Lets long content scroll inside the view. The highlighted branch below swaps in
        // LinkMovementMethod, which extends ScrollingMovementMethod, so scrolling still works
        // there.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        return convertView;
    }

    @Override public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView.setText(title);
        // Only the first occurrence of highlightText gets the span; for example, content "Read the
        // terms now" with highlight "terms" gives start 9 and end 14.
        if (!TextUtils.isEmpty(highlightText) && content.contains(highlightText)) {
            int start = content.indexOf(highlightText);
            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(new SpanClickAction(this, 2), start, start + highlightText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentView.setClickable(false);
            contentView.setText(spannableString);
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            // A transparent highlight color stops the tapped span from showing a selection
            // background.
            contentView.setHighlightColor(ContextCompat.getColor(contentView.getContext(),R.color.transparent));
        } else {
            contentView.setText(content);
        }
        // Back presses and outside touches are both disabled, so tv_ok is left as the way to close
        // the dialog.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override public final void onClick(View v) {
        // tv_ok is the only view this fragment listens to; it closes the dialog.
        if (v.getId() == R.id.tv_ok) {
            dismiss();
        }
    }

    @Override public final void dismiss() {
        super.dismiss();
    }
}

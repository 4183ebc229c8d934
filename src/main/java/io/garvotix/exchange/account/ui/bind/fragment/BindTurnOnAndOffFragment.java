/*
 * Fills the change-contact explanation screen. One text view gets a fixed tip. The other gets a
 * tappable request link, built as a spanned string over the localized label.
 */
package io.garvotix.exchange.account.ui.bind.fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bind.SpanClickAction;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentBindTurnOnOroffBinding;
import io.fubit.exchange.R;

/**
 * Explains that a bound contact is changed through a support request; the "submit a request" link
 * opens the help/service dialog (SpanClickAction kind 0).
 */
public class BindTurnOnAndOffFragment extends BaseFragment {
    public FragmentBindTurnOnOroffBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentBindTurnOnOroffBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.onTextView.setText(R.string.app_account_bind_change_tips);
        String link = getString(R.string.app_submit_request);
        SpannableStringBuilder text = new SpannableStringBuilder(link);
        // The span runs from 0 to the string's length, so the whole label is the tap target in
        // every language.
        text.setSpan(new SpanClickAction(this, 0), 0, link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.offTextView.setText(text);
        // LinkMovementMethod routes touches on the text view to its clickable spans. Without it
        // the link is drawn but taps do nothing.
        binding.offTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}

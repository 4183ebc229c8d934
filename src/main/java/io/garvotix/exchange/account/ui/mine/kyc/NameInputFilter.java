package io.garvotix.exchange.account.ui.mine.kyc;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NameInputFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String speChat = "[a-zA-Z|\\u4e00-\\u9fa5]+";//可以输入的
        Pattern pattern = Pattern.compile(speChat);
        Matcher matcher = pattern.matcher(source.toString());
        // The whole inserted chunk must match, so pasting "Ann1" drops all four characters.
        // Returning "" discards the insertion, while null keeps it as typed.
        if (!matcher.matches()) {
            return "";
        }

        return null;
    }
}

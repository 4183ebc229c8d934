/*
 * Builds a LinkEmailAccountFragment with its argument Bundle already filled: the token under
 * "ascendexTokenId" and the email under "email". The private constructor leaves only the static
 * factory.
 */
package app.account;

import android.os.Bundle;

import io.garvotix.exchange.account.ui.login.linkaccount.LinkEmailAccountFragment;

public final class LinkEmailAccountFragmentFactory {

    public static LinkEmailAccountFragment newInstance(String asToken, String email) {
        Bundle args = io.garvotix.exchange.utils.CommonHelpers.stringBundle("ascendexTokenId", asToken);
        // the email is only passed on when it is not empty
        if (!(email == null || email.length() == 0)) {
            args.putString("email", email);
        }
        LinkEmailAccountFragment fragment = new LinkEmailAccountFragment();
        // The arguments are attached before the fragment is handed to the caller.
        fragment.setArguments(args);
        return fragment;
    }

    private LinkEmailAccountFragmentFactory() {
    }
}

package com.ixrerex.defaultui.view;

import android.widget.CompoundButton;

import com.ixrerex.sdk.consent.IxrerexConsentItem;

/** Stand-in for the liveness SDK (com.ixrerex / com.jallelor, no artifact): the consent list; its holder records a line's switch into the item. */
public class ConsentListAdapter {

    public static class ConsentViewHolder {
        public IxrerexConsentItem item;

        public static void a(ConsentViewHolder holder, IxrerexConsentItem item, CompoundButton button,
                boolean isChecked) {
            holder.item = item;
            item.accepted = isChecked;
        }
    }
}

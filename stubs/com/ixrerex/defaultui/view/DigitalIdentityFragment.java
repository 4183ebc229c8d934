package com.ixrerex.defaultui.view;

import androidx.fragment.app.Fragment;

import com.ixrerex.sdk.enums.IxrerexScanStep;

/** Stand-in for the liveness SDK (com.ixrerex / com.jallelor, no artifact): the DigitalIdentityFragment screen; holds the scan step it was last given. */
public class DigitalIdentityFragment extends Fragment {
    public IxrerexScanStep step;

    public static void J(DigitalIdentityFragment fragment, IxrerexScanStep step) {
        fragment.step = step;
    }
}

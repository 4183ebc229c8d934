/*
 * Empty subclass of BaseNoDragBottomSheetDialogFragment; it adds no behavior of its own.
 */
package io.garvotix.exchange.base.ui.verify;

import io.garvotix.exchange.base.ui.BaseNoDragBottomSheetDialogFragment;

public class BaseAuthVerifyDialogFragment extends BaseNoDragBottomSheetDialogFragment {
}

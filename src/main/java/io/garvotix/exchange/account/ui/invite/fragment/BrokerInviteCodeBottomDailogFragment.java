/*
 * Bottom sheet that lists broker invite codes and reports the one picked. The codes arrive as a
 * Serializable list under the argument key brokerInviteCodeList and are read in onAttach, so
 * arguments must be set before the sheet is shown. onViewCreated binds them to a
 * BrokerInviteCodeListAdapter. A choice reaches the caller through selectionListener, which can be
 * set directly or built from a Kotlin function by setBrokerFrom.
 */
package io.garvotix.exchange.account.ui.invite.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import listener.SharedScreenListener;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.account.ui.invite.adapter.BrokerInviteCodeListAdapter;
import io.garvotix.exchange.account.ui.invite.entity.BrokerInviteCodeListResult;
import io.garvotix.exchange.base.ui.BaseNoDragBottomSheetDialogFragment;
import io.garvotix.exchange.databinding.FragmentBrokerInviteCodeListBinding;

import java.util.List;

import app.invite.listener.InviteCodeSelectListener;

import app.display.DensityUtil2;

public class BrokerInviteCodeBottomDailogFragment extends BaseNoDragBottomSheetDialogFragment {

    public static final int defaultIndex = 0x0;
    /**
     * Receives the chosen code. The host sets it before show, or setBrokerFrom derives it.
     */
    public InviteCodeSelectListener selectionListener;
    public FragmentBrokerInviteCodeListBinding binding;
    public List<BrokerInviteCodeListResult> inviteCodes;
    private kotlin.jvm.functions.Function2<BrokerInviteCodeBottomDailogFragment, String, kotlin.Unit> brokerFrom;

    public final kotlin.jvm.functions.Function2<BrokerInviteCodeBottomDailogFragment, String, kotlin.Unit> getBrokerFrom() {
        return brokerFrom;
    }

    /** Told the sheet and the picked code's invite code; replaces selectionListener. */
    public final void setBrokerFrom(kotlin.jvm.functions.Function2<BrokerInviteCodeBottomDailogFragment, String, kotlin.Unit> brokerFrom) {
        this.brokerFrom = brokerFrom;
        // A null function also clears selectionListener. Otherwise the lambda passes this sheet
        // and the picked item's getInviteCode() to the function.
        selectionListener = brokerFrom == null ? null : code -> brokerFrom.invoke(this, code.getInviteCode());
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Requires an arguments Bundle that holds the list. The cast assumes the stored value is a
        // List of BrokerInviteCodeListResult.
        inviteCodes = (List<BrokerInviteCodeListResult>) getArguments().getSerializable("brokerInviteCodeList");
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentBrokerInviteCodeListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.imageView.setOnClickListener(v -> dismiss());
        BaseQuickAdapter<BrokerInviteCodeListResult, BaseViewHolder> adapter = new BrokerInviteCodeListAdapter(inviteCodes);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        binding.recyclerView.setAdapter(adapter);
        // Up to five rows use the layout's own height. From six on, the list is held at 330dp and
        // scrolls, so 8 codes still give a 330dp list.
        if (inviteCodes.size() > 5) {
            ConstraintLayout.LayoutParams top = (ConstraintLayout.LayoutParams) binding.recyclerView.getLayoutParams();
            top.height = DensityUtil2.dp2px(getHostContext(), 330f);
            binding.recyclerView.setLayoutParams(top);
        }

        // Item taps go to a SharedScreenListener bound to this sheet with index 16.
        adapter.setOnItemClickListener(new SharedScreenListener(this, 16));
    }

}

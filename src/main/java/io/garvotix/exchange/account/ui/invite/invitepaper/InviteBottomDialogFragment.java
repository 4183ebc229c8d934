/*
 * Shows a cancelable bottom sheet with three poster views built from an invite code, and lets the
 * user pick one and act on it. newInstance stores the code in the arguments, and onAttach reads it
 * back before onViewCreated starts a QrPosterTask for each poster with that code and the poster's
 * index. Clicking a poster updates selectedIndex and redraws the selection. The two action buttons
 * pass a storage-permission request before they reach InvitePermissionConsumer, and shareImage
 * sends an image URI through the system chooser.
 */
package io.garvotix.exchange.account.ui.invite.invitepaper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import clicks.ScreenClickListener;

import io.garvotix.exchange.utils.CommonHelpers;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.callback.MultiTypeCallback;
import clicks.ViewClicks;
import app.dispatch.DispatchRunnable;
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment;
import io.garvotix.exchange.databinding.DialogBottomInvitePaperLayoutBinding;
import io.garvotix.exchange.utils.UIUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import permission.PermissionRequester;
import permission.PermissionTransformer;
import app.invite.poster.BottomSheetCollapser;
import app.invite.poster.InvitePermissionConsumer;
import app.invite.poster.QrPosterTask;

public class InviteBottomDialogFragment extends BaseBottomSheetDialogFragment implements View.OnClickListener {

    public static final int DEFAULT_INDEX;
    public static final int REQUEST_NONE = 0;

    static {
        DEFAULT_INDEX = 0;
    }

    public BottomSheetBehavior behavior;
    public DialogBottomInvitePaperLayoutBinding binding;

    public String inviteCode;
    /**
     * Starts at 0 to match poster 0, which onViewCreated marks selected; onClick overwrites it
     * from the clicked view's tag.
     */
    public int selectedIndex = 0;

    public final BottomSheetCollapser helper = new BottomSheetCollapser(this);

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Requires the arguments from newInstance: without them getArguments() returns null and
        // this throws.
        inviteCode = getArguments().getString("inviteCode");
    }

    public static InviteBottomDialogFragment newInstance(String inviteCode) {
        Bundle args = CommonHelpers.stringBundle("inviteCode", inviteCode);
        InviteBottomDialogFragment fragment = new InviteBottomDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching because the fragment returns the root; onViewCreated runs
        // after this, so binding is set there.
        binding = DialogBottomInvitePaperLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onStart() {
        super.onStart();
        final View view = getView();
        // view.post defers the runnable until the view is attached and laid out; getView() is
        // non-null because onCreateView returned a view.
        view.post(new DispatchRunnable(8, this, view));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvCancel.setOnClickListener(new ScreenClickListener(this, 13));
        PermissionRequester requester = new PermissionRequester(this);
        // tvSaveTxt passes 0 and tvShare passes 1; each click waits on the permission named by
        // UIUtils and is observed on the main thread.
        ViewClicks.clicks(binding.tvSaveTxt).compose(new PermissionTransformer(requester, new String[]{UIUtils.INSTANCE.getSDPermission()})).observeOn(AndroidSchedulers.mainThread()).subscribe(new InvitePermissionConsumer(this, 0));
        ViewClicks.clicks(binding.tvShare).compose(new PermissionTransformer(requester, new String[]{UIUtils.INSTANCE.getSDPermission()})).observeOn(AndroidSchedulers.mainThread()).subscribe(new InvitePermissionConsumer(this, 1));
        // Assumes llPapers holds at least three PaperView children; another child type at these
        // indexes throws ClassCastException.
        for (int i = 0; i < 3; i++) {
            PaperView childAt = (PaperView) binding.llPapers.getChildAt(i);
            new QrPosterTask(childAt.getContext(), i, new MultiTypeCallback(childAt, 15)).execute(inviteCode);
            childAt.showSelected(i == 0);
            childAt.setOnClickListener(this);
        }
    }

    public final void shareImage(Uri uri) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        shareIntent.setType("image/jpeg");
        if (Build.VERSION.SDK_INT >= 24) {
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        }
        // The read grant lets the receiving app open a content URI it does not own.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share Image"));
    }

    @Override
    public final void onClick(View v) {
        // Each paper view carries its index as its tag
        selectedIndex = Integer.parseInt(v.getTag().toString());
        // Example: tag "2" gives selectedIndex 2, so posters 0 and 1 are drawn unselected; a tag
        // outside 0 to 2 leaves none selected, and a non-numeric tag throws NumberFormatException.
        for (int i = 0; i < 3; i++) {
            ((PaperView) binding.llPapers.getChildAt(i)).showSelected(i == selectedIndex);
        }
    }
}

/*
 * Shows a non-cancelable dialog with the user's invite code and a QR code for the invite URL built
 * from that code. The code travels through the arguments set by newInstance and is read back in
 * onAttach, before onViewCreated uses it for both the text and the QR content. The QR image, with
 * the share logo embedded, is written to a timestamped JPEG under the app's files directory. Glide
 * then loads it into the image view from that same path.
 */
package io.garvotix.exchange.account.ui.invite.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;

import app.display.DensityUtil2;
import app.util.HelpLinks;

import com.bumptech.glide.Glide;

import io.garvotix.exchange.databinding.DialogInviteFaceToFaceLayoutBinding;
import io.garvotix.exchange.utils.QRCodeUtil;
import io.fubit.exchange.R;

import java.io.File;

public class InviteFaceToFaceDialogFragment extends AppCompatDialogFragment {

    public static final int NO_VALUE = 0;
    public DialogInviteFaceToFaceLayoutBinding binding;
    public String inviteCode;

    /**
     * Keeping the code in arguments lets it survive fragment recreation. The dialog should be
     * created through this method, because onAttach expects the arguments bundle to be present.
     */
    public static InviteFaceToFaceDialogFragment newInstance(String inviteCode) {
        Bundle bundle = new Bundle();
        bundle.putString("inviteCode", inviteCode);
        InviteFaceToFaceDialogFragment fragment = new InviteFaceToFaceDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // A missing key yields an empty string rather than null, so later setText and URL building
        // get a non-null value.
        this.inviteCode = getArguments().getString("inviteCode", "");
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // An empty BitmapDrawable draws nothing, so it replaces the window's default background
        // and only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DialogInviteFaceToFaceLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.ivClose.setOnClickListener(v -> {
            dismiss();
        });
        // Back presses and outside touches do not dismiss the dialog, which leaves ivClose as the
        // way to close it.
        setCancelable(false);
        binding.tvInviteCode.setText(inviteCode);
        // The millisecond timestamp in the file name gives each opening its own file under temp.
        File file = new File(getContext().getFilesDir(), "temp/" + System.currentTimeMillis() + ".jpg");
        // The temp directory may not exist on first use, and the file cannot be written into a
        // missing directory.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        String path = file.getAbsolutePath();
        Bitmap logoBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_share_logo);
        // The QR image is requested as a 230dp square, converted to pixels for the current screen
        // density. It is written to path, which is the same path Glide loads on the next line.
        QRCodeUtil.createQRImage(HelpLinks.buildInviteUrlForUser(inviteCode), DensityUtil2.dp2px(230.0F), DensityUtil2.dp2px(230.0F), logoBitmap, path);
        Glide.with(this).load(path).into(binding.ivErCode);
    }
}

package app.invite;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;

import app.invite.poster.QrPosterTask;
import app.util.HelpLinks;

/**
 * Builds the invite link of codes[0] for the signed-in user and its QR image off the main thread,
 * then hands both to the callback. Nothing is reported once the activity is finishing.
 */
public final class InviteCodeTask extends AsyncTask<String, Void, Bitmap> {
    public final AppCompatActivity activity;
    public final InviteCodeCallback callback;
    private String inviteCode;
    private String inviteUrl;

    public InviteCodeTask(AppCompatActivity activity, InviteCodeCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    protected Bitmap doInBackground(String... codes) {
        inviteCode = codes.length > 0 && codes[0] != null ? codes[0] : "";
        inviteUrl = HelpLinks.buildInviteUrlForUser(inviteCode);
        // Without a code (logged out) the link is the download guide, which still gets a QR image.
        return QrPosterTask.createQrCode(inviteUrl);
    }

    @Override
    protected void onPostExecute(Bitmap qrCode) {
        if (callback == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        callback.onInviteCodeReady(inviteCode, inviteUrl, qrCode);
    }
}

package app.invite;

import android.graphics.Bitmap;

/**
 * Told on the main thread once InviteCodeTask has built the invite link of a code. qrCode is the
 * QR image of that link, or null when it could not be drawn.
 */
public interface InviteCodeCallback {
    void onInviteCodeReady(String inviteCode, String inviteUrl, Bitmap qrCode);
}

/*
 * An Rx mapping step that ignores its input. It copies the poster at the stored path into the
 * stored target file and then returns a FileProvider content Uri for that target. It runs on the
 * io scheduler in the share chain, and the Uri it returns goes to the share consumer.
 */
package app.invite.poster;

import androidx.core.content.FileProvider;

import app.display.FileUtils;
import io.garvotix.exchange.account.ui.invite.invitepaper.InviteBottomDialogFragment;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public final class PosterImageMapper implements Function {
    public final InviteBottomDialogFragment fragment;

    public final String path;
    public final File file;

    public PosterImageMapper(InviteBottomDialogFragment fragment, String path, File file) {
        this.fragment = fragment;
        this.path = path;
        this.file = file;
    }

    @Override
    public final Object apply(Object t) {
        String erPath = path;
        String picPath = file.getAbsolutePath();
        File sourceFile = FileUtils.getFileByPath(erPath);
        File targetFile = FileUtils.getFileByPath(picPath);
        // Copy the poster into the shared pictures folder unless it is already there
        if (sourceFile != null && targetFile != null && sourceFile.exists() && sourceFile.isFile()) {
            // An existing target file of the same size as the poster is left as it is. A missing
            // or differently sized one is written.
            if (!targetFile.exists() || !targetFile.isFile() || targetFile.length() != sourceFile.length()) {
                File parentFile = targetFile.getParentFile();
                boolean isSuccess = false;
                if (parentFile != null) {
                    boolean exists = parentFile.exists();
                    // A missing parent directory is created. If the parent exists but is not a
                    // directory, or mkdirs fails, no copy is attempted.
                    if (exists ? parentFile.isDirectory() : parentFile.mkdirs())
                        isSuccess = true;
                }
                if (isSuccess) {
                    try {
                        // If the source disappears after the checks, the resulting
                        // FileNotFoundException is only printed.
                        FileUtils.writeFileFromStream(targetFile, new FileInputStream(sourceFile));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The Uri is built from the target file whether or not a copy happened. The authority has
        // to match a FileProvider declared for the app.
        return FileProvider.getUriForFile(fragment.getContext(), "io.fubit.exchange.fileprovider", file);
    }
}

/*
 * Static helpers for files on disk and for the device's shared image collection.
 * createFileIfNotExists makes any missing parent directories and an empty file, and
 * writeFileFromStream relies on it before copying a stream in. deleteDirectory and
 * getDirectorySize walk a directory tree depth-first by recursion. copyFileToMediaStore and
 * saveBitmapToGallery add an image entry through the ContentResolver and write its bytes. Most
 * failures come back as false, -1 or null after a printed stack trace; saveBitmapToGallery throws
 * IOException instead.
 */
package app.display;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileUtils {
    /**
     * Throws, so the class is used only through its static methods, even when constructed by
     * reflection.
     */
    private FileUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Returns true only when the path ends up as a regular file. An existing file gives true and
     * an existing directory gives false. A path with no parent, such as a bare relative name, also
     * gives false.
     */
    public static boolean createFileIfNotExists(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        File parentFile = file.getParentFile();
        // An existing parent must be a directory, and a missing parent is created with all its
        // ancestors; if either check fails, the method stops here.
        if (parentFile == null || !(parentFile.exists() ? parentFile.isDirectory() : parentFile.mkdirs())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Deletes the children before the directory itself, because a non-empty directory cannot be
     * removed. A missing path counts as success and a regular file as failure. The first child
     * that cannot be deleted stops the walk, and entries already deleted stay gone.
     */
    public static boolean deleteDirectory(File file) {
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            return true;
        }
        if (!file.isDirectory()) {
            return false;
        }
        File[] files = file.listFiles();
        // A null listing, which comes from an I/O error, is treated like an empty directory, so
        // the final delete decides the result.
        if (files != null && files.length != 0) {
            for (File child : files) {
                if (child.isFile()) {
                    if (child.exists() && (!child.isFile() || !child.delete())) {
                        return false;
                    }
                } else if (child.isDirectory() && !deleteDirectory(child)) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    /**
     * Sums the file lengths of the whole tree. For example, files of 100 and 50 bytes plus a
     * subdirectory holding a 25-byte file give 175. Returns -1 when the path is missing or is not
     * a directory.
     */
    public static long getDirectorySize(File file) {
        long totalSize = 0;
        if (!isFileExists(file) || !file.isDirectory()) {
            return -1L;
        }
        File[] listFiles = file.listFiles();
        if (listFiles != null && listFiles.length != 0) {
            for (File child : listFiles) {
                totalSize += child.isDirectory() ? getDirectorySize(child) : child.length();
            }
        }
        return totalSize;
    }

    /**
     * Returns null for null or blank text; the File is not checked for existence.
     */
    public static File getFileByPath(String path) {
        if (path == null || path.trim().length() == 0) {
            return null;
        }
        return new File(path);
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * Copies the file at filePath into MediaStore images under displayName. Returns the new
     * entry's URI, or null if the insert fails. The URI is returned even when the copy fails, so
     * the entry may be empty.
     */
    public static Uri copyFileToMediaStore(Context context, String filePath, String displayName) {
        FileInputStream fileInputStream = null;
        OutputStream outputStream = null;
        ContentValues contentValues = new ContentValues();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        contentValues.put("description", "This is an qr image");
        contentValues.put("_display_name", displayName);
        contentValues.put("mime_type", "image/png");
        contentValues.put("title", "Image.png");
        // MediaStore's relative_path column exists only from API 29, so it is set only there.
        if (Build.VERSION.SDK_INT >= 29) {
            contentValues.put("relative_path", "Pictures/");
        }
        ContentResolver contentResolver = context.getContentResolver();
        // The entry is inserted before the source file is opened. A missing source still leaves a
        // new entry, whose URI comes back from the IOException branch. A null insert skips the
        // copy, and the method returns null.
        Uri insert = contentResolver.insert(uri, contentValues);
        try {
            fileInputStream = new FileInputStream(new File(filePath));
            if (insert != null) {
                outputStream = contentResolver.openOutputStream(insert);
            }
            if (outputStream != null) {
                // Copies in 4096-byte chunks until read signals end of stream with -1.
                byte[] buffer = new byte[4096];
                while (true) {
                    int read = fileInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException unused) {
            }
            return insert;
        } catch (Throwable th) {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (IOException unused) {
                throw th;
            }
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException unused) {
            }
            throw th;
        }
        try {
            fileInputStream.close();
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (IOException unused) {
        }
        return insert;
    }

    public static Uri saveBitmapToGallery(Activity activity, Bitmap bitmap) throws IOException {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String fileName = "futx_" + System.currentTimeMillis() + ".jpg";
        // Below API 29, the JPEG is written directly into the public DCIM directory and then
        // registered by its absolute path in the _data column.
        if (Build.VERSION.SDK_INT < 29) {
            String absolutePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
            FileOutputStream fileOutputStream = null;
            File file = null;
            try {
                file = new File(absolutePath, fileName);
                fileOutputStream = new FileOutputStream(file.toString());
                // Quality 100 is the highest JPEG setting. A false result from compress becomes an
                // IOException.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                    throw new IOException("Could not write image " + file);
                }
            } catch (Exception e) {
                // A failed write is logged and thrown, and the path is not registered.
                e.printStackTrace();
                throw e instanceof IOException ? (IOException) e : new IOException(e);
            } finally {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put("_data", file.getAbsolutePath());
            contentValues.put("mime_type", "image/jpeg");
            return activity.getContentResolver().insert(uri, contentValues);
        }
        // From API 29, the entry is created first under Pictures/, and the bitmap is compressed
        // directly into the entry's output stream.
        ContentValues contentValues = new ContentValues();
        contentValues.put("description", "This is an qr image");
        contentValues.put("_display_name", fileName);
        contentValues.put("mime_type", "image/jpeg");
        contentValues.put("title", "Image.jpg");
        contentValues.put("relative_path", "Pictures/");
        Uri insert = activity.getContentResolver().insert(uri, contentValues);
        OutputStream openOutputStream = activity.getContentResolver().openOutputStream(insert);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, openOutputStream);
        if (openOutputStream != null) {
            openOutputStream.close();
        }
        return insert;
    }

    /**
     * Truncates and overwrites the file. Both streams go to CloseUtils.closeIO on every path after
     * the file is created. When createFileIfNotExists fails, the input stream is left open for the
     * caller to close.
     */
    public static boolean writeFileFromStream(File file, FileInputStream fileInputStream) {
        BufferedOutputStream bufferedOutputStream = null;
        if (!createFileIfNotExists(file)) {
            return false;
        }
        try {
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file, false));
            byte[] buffer = new byte[1024];
            while (true) {
                int read = fileInputStream.read(buffer, 0, 1024);
                if (read == -1) {
                    break;
                }
                bufferedOutputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            CloseUtils.closeIO(fileInputStream, bufferedOutputStream);
            return false;
        } catch (Throwable th) {
            CloseUtils.closeIO(fileInputStream, bufferedOutputStream);
            throw th;
        }
        CloseUtils.closeIO(fileInputStream, bufferedOutputStream);
        return true;
    }
}

/*
 * Saves an incoming RxJava item, which must be a Bitmap, as a JPEG at quality 100 into the file
 * given to the constructor. The kind value does not change the outcome, because both branches run
 * the same steps.
 */
package app.kline.listeners

import android.graphics.Bitmap
import app.display.FileUtils
import io.reactivex.functions.Consumer
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

class BitmapSaveConsumer(val file: File, val kind: Int) : Consumer<Any?> {

    // Both kinds write the bitmap as JPEG into file, creating it first if needed
    @Throws(FileNotFoundException::class)
    override fun accept(result: Any?) {
        when (kind) {
            0 -> {
                result as Bitmap
                if (!FileUtils.isFileExists(file)) FileUtils.createFileIfNotExists(file)
                // use closes the stream even when compress throws, and FileOutputStream replaces
                // any earlier content, so the file holds only the new image.
                FileOutputStream(file).use { result.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            }
            else -> {
                result as Bitmap
                if (!FileUtils.isFileExists(file)) FileUtils.createFileIfNotExists(file)
                FileOutputStream(file).use { result.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            }
        }
    }
}

package utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import app.workout.duration.DurationValue
import com.zalnerix.common.ui.activities.WebViewActivity
import java.io.File

/** The app's link and file helpers. */
object LinkAndFileUtils {
    /** Opens [url] in the app's web view, tinted with [color]. */
    @JvmStatic fun openUrl(color: String?, context: Context, url: String?) {
        context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("URL_CUSTOM", url).putExtra("CUSTOM_COLOR", color))
    }

    @JvmStatic fun formatSeconds(total: Int) =
        DurationValue.ofSeconds(total).run { if (hours > 0) "%d:%02d:%02d".format(hours, minutes, seconds) else "%02d:%02d".format(minutes, seconds) }

    @JvmStatic fun getPhotoDirectory(context: Context) = File(context.filesDir, "photos").apply { mkdirs() }

    @JvmStatic fun createImageFile(context: Context) = File(getPhotoDirectory(context), "photo_${System.currentTimeMillis()}.jpg")

    @JvmStatic fun getUri(context: Context, file: File): Uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)

    /** A picked image as a file: a file uri's path, or a copy of a content uri's data. */
    @JvmStatic fun getPathFromUri(context: Context, uri: Uri): String? = if (uri.scheme == "file") uri.path
        else File(context.cacheDir, "picked.jpg").also { f -> context.contentResolver.openInputStream(uri)?.use { i -> f.outputStream().use { i.copyTo(it) } } }.path
}

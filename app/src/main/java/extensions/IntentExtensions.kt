/*
 * Reads one Parcelable extra, or an ArrayList of them, of the given class through IntentCompat;
 * each returns null when the key is absent.
 */
package extensions

import android.content.Intent
import android.os.Parcelable
import androidx.core.content.IntentCompat

fun <T : Parcelable> Intent.getParcelableCompat(key: String, clazz: Class<T>): T? = IntentCompat.getParcelableExtra(this, key, clazz)

fun <T : Parcelable> Intent.getParcelableArrayListCompat(key: String, clazz: Class<T>): ArrayList<T>? =
    IntentCompat.getParcelableArrayListExtra(this, key, clazz)

package util

import android.content.Context
import androidx.annotation.StringRes

/** The backend address kept in the string setting [key]. */
fun getBaseUrl(context: Context, @StringRes key: Int): String = context.getString(key)

package device

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

object DeviceInfo {
    /** The SIM's country, else the locale's, as an upper-case ISO code. */
    fun getCountryCode(context: Context): String =
        (context.getSystemService(TelephonyManager::class.java)?.simCountryIso?.takeIf { it.isNotEmpty() } ?: Locale.getDefault().country)
            .uppercase(Locale.ROOT)
}

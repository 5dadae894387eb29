package f1

import android.app.Activity
import androidx.core.app.ActivityCompat

object h_2 {
    @JvmStatic fun d(activity: Activity, permission: String) = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
}

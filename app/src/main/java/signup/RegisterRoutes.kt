package signup

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.google.gson.Gson
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import kotlinx.parcelize.Parcelize
import navhelpers.ScreenRoute

/** What a sign-up carries from screen to screen: the e-mail, the centre and the password. */
@Parcelize
data class RegisterData(val email: String, val center: CenterRegisterInfo, val password: String) : Parcelable

/** The sign-up routes; the sign-up's data travels in the route as JSON and reaches the screen as "dataToRegister". */
object RegisterRoutes {
    val register = RegisterRoute

    object RegisterRoute : ScreenRoute {
        override val route = "register?dataToRegister={dataToRegister}"
        val arguments = listOf(navArgument("dataToRegister") { type = RegisterDataType; nullable = true; defaultValue = null })

        fun createRoute(data: RegisterData) = "register?dataToRegister=${Uri.encode(Gson().toJson(data))}"
    }

    private object RegisterDataType : NavType<RegisterData?>(isNullableAllowed = true) {
        override fun get(bundle: Bundle, key: String) = BundleCompat.getParcelable(bundle, key, RegisterData::class.java)
        override fun parseValue(value: String): RegisterData = Gson().fromJson(value, RegisterData::class.java)
        override fun put(bundle: Bundle, key: String, value: RegisterData?) = bundle.putParcelable(key, value)
    }
}

/** Each sign-up step opens once: a step already on top is not opened again. */
class RegisterNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }

    companion object {
        @JvmField val INSTANCE = RegisterNavOptions()
    }
}

/*
 * Binds the personal-information settings screen: a loading view and seven text views for name,
 * last name, email, birthdate, height, weight and gender. All are fetched with requireViewById
 * when the binding is built, so a layout missing one fails immediately. @JvmField lets Java
 * callers read them as fields. inflate never attaches to parent, which serves only for layout
 * params.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import android.widget.TextView
import com.Zaltalin.TgApp.R

/** View binding of settings_personal_information: the member's data fields and the loading progress. */
class PersonalInformationBinding(val root: View) {
    @JvmField val loading: View = ViewCompat.requireViewById(root, R.id.loading)
    @JvmField val name: TextView = ViewCompat.requireViewById(root, R.id.name)
    @JvmField val lastName: TextView = ViewCompat.requireViewById(root, R.id.last_name)
    @JvmField val email: TextView = ViewCompat.requireViewById(root, R.id.email)
    @JvmField val birthdate: TextView = ViewCompat.requireViewById(root, R.id.birthdate)
    @JvmField val height: TextView = ViewCompat.requireViewById(root, R.id.height)
    @JvmField val weight: TextView = ViewCompat.requireViewById(root, R.id.weight)
    @JvmField val gender: TextView = ViewCompat.requireViewById(root, R.id.gender)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) =
            PersonalInformationBinding(inflater.inflate(R.layout.settings_personal_information, parent, false))
    }
}

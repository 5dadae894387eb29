package callbacks

import android.view.View
import androidx.fragment.app.Fragment
import com.zalnerix.settings.ui.DeleteAccountSettingsFragment

/** A result dialog's button; [kind] 8 is the delete-account confirmation, which deletes the account. */
class ResultListener(private val kind: Int, private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            8 -> (fragment as DeleteAccountSettingsFragment).viewModel.deleteAccount()
        }
    }
}

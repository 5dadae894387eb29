package accounts

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel

/** The accounts saved on this device, for the login screen. */
class AccountsViewModel(val preferences: AccountsPreferences) : ViewModel()

class AccountsPreferences(sharedPreferences: SharedPreferences) {
    /** The saved accounts, a JSON array under this key. */
    val accounts = StoredValue(sharedPreferences, "accounts")
}

class StoredValue(val sharedPreferences: SharedPreferences, val key: String)

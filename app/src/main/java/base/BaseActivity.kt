package base

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import dispatch.Dispatcher

/** Base of the app's AppCompat activities: each live one takes part in the app-wide night-mode state. */
open class BaseActivity : AppCompatActivity() {

    private val dispatcher = Dispatcher(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dispatcher.register()
    }

    override fun onDestroy() {
        dispatcher.unregister()
        super.onDestroy()
    }

    /** registerForActivityResult, with the callback first. */
    fun <I, O> h(callback: ActivityResultCallback<O>, contract: ActivityResultContract<I, O>) = registerForActivityResult(contract, callback)
}

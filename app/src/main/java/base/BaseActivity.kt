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

    /** registerForActivityResult, with the callback first; one callback class may serve several contracts (raw from Java). */
    @Suppress("UNCHECKED_CAST")
    fun <I, O> h(callback: ActivityResultCallback<*>, contract: ActivityResultContract<I, O>) =
        registerForActivityResult(contract, callback as ActivityResultCallback<O>)
}

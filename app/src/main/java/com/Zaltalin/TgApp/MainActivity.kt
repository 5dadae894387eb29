/*
 * Shows the main screen and forwards push data from the launching intent to PushViewModel.
 * onCreate inflates activity_main, requires its fragment container, moves Dispatcher to state 1
 * once, then reads the intent extras and hands the push id, type and message to handlePush.
 */
package com.Zaltalin.TgApp

import activityvm.ActivityFactoryProducer
import activityvm.ActivityStoreProducer
import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelLazy
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import com.google.gson.Gson
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import core.ErrorLogger
import core.PushPriority
import org.koin.core.scope.Scope
import dispatch.Dispatcher
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import push.PushViewModel
import utils.getParcelableCompat

class MainActivity : BaseActivity() {

    /**
     * The PushViewModel is created only on the first read of value, which happens only in the push
     * branches of onCreate.
     */
    val viewModel: ViewModelLazy<PushViewModel>

    init {
        @OptIn(KoinInternalApi::class) val scope: Scope = getKoinScope()
        val factoryProducer = ActivityFactoryProducer(this, null, scope, 0)
        viewModel = ViewModelLazy(PushViewModel::class, ActivityStoreProducer(this, 0), factoryProducer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragment_container) == null) {
            val resourceName = view.resources.getResourceName(R.id.fragment_container)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        setContentView(view as CoordinatorLayout)
        // The state is set before the lock is taken, and when it is already 1 no instance is
        // notified.
        if (Dispatcher.state != 1) {
            Dispatcher.state = 1
            synchronized(Dispatcher.lock) {
                // Hand the new state to every instance that is still alive
                val iterator = Dispatcher.instances.iterator()
                while (iterator.hasNext()) {
                    // Entries whose get() returns null are skipped.
                    val instance = iterator.next().get()
                    if (instance != null) {
                        instance.applyState(true, true)
                    }
                }
            }
        }

        intent.extras?.let { extras ->
            val pushType = extras.getString("PUSH_TYPE_KEY", "")
            // A missing PUSH_ID arrives as -1 and is passed on unchanged.
            val nroPush = extras.getInt("PUSH_ID", -1)
            val priority = PushPriority.NORMAL

            // A missing PUSH_TYPE_KEY becomes "", which matches no branch, so the push is ignored,
            // as is any type not listed here.
            if (pushType == "1" ||
                pushType == "4" ||
                pushType == "7" ||
                pushType == "9"
            ) {
                val message = extras.getString("PUSH_MESSAGE", "")
                viewModel.value.handlePush(nroPush, pushType, message)
            } else if (pushType == "2") {
                try {
                    // The conversation parcelable is turned into a JSON string with Gson and
                    // passed where the other types pass a message.
                    viewModel.value.handlePush(
                        nroPush,
                        pushType,
                        Gson().toJson(extras.getParcelableCompat("conversation", ConversationActive::class.java))
                    )
                } catch (e: Exception) {
                    // Any failure clears every key of the push config preferences before the
                    // exception is logged.
                    viewModel.value.repository.pushConfigStorage.preferences.edit().clear().apply()
                    ErrorLogger.logException(e, null)
                }
            }

        }
    }
}

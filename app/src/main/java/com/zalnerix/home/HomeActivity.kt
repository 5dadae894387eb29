/*
 * Hosts the home Compose content and listens for in-app broadcasts that act on it. onCreate sets
 * the content, then registers two non-exported receivers, one for every HOME_ACTIONS name and one
 * for CHANGE_COLOR_CUSTOM, with every action built from ACTION_PREFIX. It then requests the
 * Firebase Messaging token and starts loading the flag. onDestroy unregisters both receivers, so
 * those registrations and unregistrations must stay paired.
 */
package com.zalnerix.home

import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import app.home.FcmTokenListener
import app.home.HomeActivityContent
import app.home.HomeBroadcastReceiver
import app.home.HomeViewModel
import app.home.homeNavBuilder
import app.home.loadFlag
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.launch
import navkeys.TabItemKey
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The home screen: the tabs, and the app's broadcasts that act on them. */
class HomeActivity : FragmentActivity() {

    /**
     * JvmName keeps the getter's JVM name as getHomeViewModel, and Koin creates the view model
     * lazily on its first read.
     */
    @get:JvmName("getHomeViewModel")
    val viewModel: HomeViewModel by viewModel()

    lateinit var navController: NavHostController

    lateinit var colorCustom: MutableState<Color>

    /**
     * These are two instances of one receiver class, told apart by the second argument, and each
     * is registered with its own filter in onCreate.
     */
    private val homeReceiver = HomeBroadcastReceiver(this, 0)
    private val colorReceiver = HomeBroadcastReceiver(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { HomeActivityContent(this) }
        // Every HOME_ACTIONS name is prefixed, so "SIGN_OFF" becomes
        // "com.Zaltalin.TgApp.SIGN_OFF", and RECEIVER_NOT_EXPORTED stops other apps from
        // delivering to this receiver.
        ContextCompat.registerReceiver(this, homeReceiver, IntentFilter().apply { HOME_ACTIONS.forEach { addAction("$ACTION_PREFIX$it") } }, ContextCompat.RECEIVER_NOT_EXPORTED)
        ContextCompat.registerReceiver(this, colorReceiver, IntentFilter("${ACTION_PREFIX}CHANGE_COLOR_CUSTOM"), ContextCompat.RECEIVER_NOT_EXPORTED)
        // The token arrives asynchronously, and FcmTokenListener is called with the finished task.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenListener(viewModel))
        lifecycleScope.launch { viewModel.loadFlag() }   // refreshes the home once the flag is stored
    }

    /**
     * Both receivers are removed before super.onDestroy, and unregistering a receiver that was
     * never registered throws IllegalArgumentException.
     */
    override fun onDestroy() {
        unregisterReceiver(homeReceiver)
        unregisterReceiver(colorReceiver)
        super.onDestroy()
    }

    companion object {
        const val HOME_REQUEST_CODE = 100
        const val ACTION_PREFIX = "com.Zaltalin.TgApp."
        private val HOME_ACTIONS = listOf(
            "NAV_TO_CHAT", "NAV_TO_SHOP", "NAV_TO_PROFILE", "SCROLL_TO_CONTACT", "NEW_MESSAGE",
            "UPDATE_CHAT_BADGE", "NOTIFY_HAS_NEW_MESSAGES", "THERE_IS_A_NOTIFICATION", "SIGN_OFF",
        )

        /** Opens a tab, keeping the state of each tab. */
        @JvmStatic
        fun navigateToTab(activity: HomeActivity, key: TabItemKey) {
            // A key without a route does nothing, and navController is lateinit, so this throws if
            // it is called before navController is assigned.
            key.route?.let { activity.navController.navigate(it, homeNavBuilder(activity)) }
        }

        @JvmStatic
        fun navigateTo(activity: HomeActivity, route: String) {
            activity.navController.navigate(route)
        }
    }
}

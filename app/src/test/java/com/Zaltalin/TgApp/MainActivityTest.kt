/*
 * Checks MainActivity at launch: that it has its fragment container and is forced into light mode,
 * and how push extras in the launch intent reach NotificationPushRepositoryImpl. launch builds the
 * activity through setup with whatever extras the lambda adds. pushes then fetches the repository
 * from Koin after the launch, so the tests read what the activity stored.
 */
package com.Zaltalin.TgApp

import android.content.Intent
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentContainerView
import androidx.test.core.app.ApplicationProvider
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import repositories.NotificationPushRepositoryImpl

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * The lambda runs on the Intent through apply, so the extras are in place before the activity
     * is created.
     */
    private fun launch(extras: Intent.() -> Unit = {}): MainActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).apply(extras)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * This is a getter, so the repository is looked up from GlobalContext on every access; it
     * works only while Koin is running, between the launch and tearDown.
     */
    private val pushes get() = GlobalContext.get().get<NotificationPushRepositoryImpl>()

    @Test
    fun opensWithItsContainerInLightMode() {
        val activity = launch()
        assertTrue(activity.findViewById<android.view.View>(R.id.fragment_container) is FragmentContainerView)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, activity.delegate.localNightMode)
        // Masking uiMode keeps only the night bits, so the other configuration flags cannot affect
        // the comparison.
        assertEquals(Configuration.UI_MODE_NIGHT_NO, activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    }

    @Test
    fun messagePushReachesTheStore() {
        launch { putExtra("PUSH_TYPE_KEY", "1"); putExtra("PUSH_ID", 42); putExtra("PUSH_MESSAGE", "Clase cancelada") }
        val storage = pushes.pushConfigStorage
        // The -1 default tells a missing id apart from a stored one; 42 here means the PUSH_ID
        // extra was written.
        assertEquals(42, storage.preferences.getInt(storage.idKey, -1))
        assertEquals("Clase cancelada", pushes.getPushPayload())
    }

    @Test
    fun conversationPushCarriesTheConversation() {
        launch { putExtra("PUSH_TYPE_KEY", "2"); putExtra("PUSH_ID", 7); putExtra("conversation", ConversationActive(idConversation = 15, name = "Ana")) }
        val payload = pushes.getPushPayload()!!
        // The test checks pieces of the JSON rather than the whole string, so field order and any
        // extra fields do not matter. The payload itself is used as the failure message.
        assertTrue(payload, payload.contains("\"idConversation\":15") && payload.contains("\"name\":\"Ana\""))
    }

    @Test
    fun intentWithoutPushTypeStoresNothing() {
        launch { putExtra("PUSH_ID", 3); putExtra("PUSH_MESSAGE", "hola") }
        // PUSH_ID and PUSH_MESSAGE are both present, yet without PUSH_TYPE_KEY neither the payload
        // nor the id key is stored.
        assertNull(pushes.getPushPayload())
        assertFalse(pushes.pushConfigStorage.preferences.contains(pushes.pushConfigStorage.idKey))
    }
}

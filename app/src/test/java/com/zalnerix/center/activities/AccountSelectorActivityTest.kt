/*
 * Opens AccountSelectorActivity with BackendServer running and waits for the accounts to appear as
 * Compose text. It then picks the second account and checks two things: that TimetableRoutes
 * records account 2 as in use, and that the centre screen shows that account's address and phone.
 */
package com.zalnerix.center.activities

import testing.clickText
import testing.composeTexts
import testing.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.backend.TimetableRoutes

/** The account selector and the centre navigation it opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountSelectorActivityTest {
    private lateinit var controller: ActivityController<AccountSelectorActivity>

    @After
    fun tearDown() {
        // accountInUse is shared static state. Putting it back to 1 stops this test's choice from
        // reaching later tests. Closing and idling before stopKoin lets the activity's destroy
        // callbacks run while Koin is still up.
        TimetableRoutes.accountInUse = 1
        controller.close()
        ShadowLooper.idleMainLooper()
        stopKoin()
    }

    @Test
    fun chosenAccountIsPutInUseAndItsCentreShown() {
        BackendServer.start()
        controller = Robolectric.buildActivity(AccountSelectorActivity::class.java).setup()
        val activity = controller.get()
        // The exact list is compared only after its last entry has appeared, so a partly loaded
        // list cannot fail the assertion.
        waitUntil { activity.composeTexts().contains("TgFit Norte") }
        assertEquals(listOf("Elige tu cuenta", "TgFit Centro", "TgFit Norte"), activity.composeTexts())

        activity.clickText("TgFit Norte")
        waitUntil { activity.composeTexts().contains("Avenida Norte 5") }
        // Clicking the second entry is expected to tell the backend routes to switch to account 2.
        assertEquals(2, TimetableRoutes.accountInUse)
        assertTrue(activity.composeTexts().containsAll(listOf("TgFit Norte", "910000002")))
    }
}

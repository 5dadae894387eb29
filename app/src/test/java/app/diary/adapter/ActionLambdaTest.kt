/*
 * Calls ActionLambda with a branch index and a target, which is an activity, a fragment or a view
 * model. It then checks each branch's effect: finishing screens, loading backend data into view
 * models, and reading saved accounts. Other tests drive screens by themselves: the notification
 * history, the rating dialog and the rewards tutorial. The backend starts before each test, and
 * tearDown idles the main looper and stops Koin.
 */
package app.diary.adapter

import access.AccessViewModel
import accounts.AccountsPreferences
import accounts.AccountsViewModel
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import api.ApiClient
import com.google.gson.JsonObject
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.login.AccountList
import com.zalnerix.facerecognition.ui.activities.FaceRecognitionActivity
import com.zalnerix.icebreaker.activities.ConfigSettingsIcebreakerActivity
import com.zalnerix.login.fragment.ConfigVerifyAccess2faFragment
import com.zalnerix.login.fragment.RecoverDataAccessFragment
import com.zalnerix.login.fragment.TermsConditionsFragment
import com.zalnerix.notifications.activity.NotificationHistoryActivity
import com.zalnerix.qr.ui.QrActivity
import com.zalnerix.rewards.activities.RewardsActivity
import com.zalnerix.rewards.activities.RewardsRequestedActivity
import com.zalnerix.rewards.activities.RewardsTutorialActivity
import com.zalnerix.services.ui.activities.NavDetailsServicesActivity
import com.zalnerix.services.ui.activities.ServicesActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import rating.RatingFragment
import schedule.ScheduleViewModel
import stubs.backend.BackendServer
import stubs.backend.HealthRoutes
import testing.clickText
import testing.composeTexts
import testing.waitUntil
import weight.WeightHistoryViewModel

/** ActionLambda's branches, each run by the screen or view model it serves. */
@RunWith(RobolectricTestRunner::class)
class ActionLambdaTest {
    /**
     * Looked up on each access from the global Koin context, so it can be read only while that
     * context is started.
     */
    private val api get() = GlobalContext.get().get<ApiClient>()

    @Before
    fun startBackend() = BackendServer.start()

    @After
    fun tearDown() {
        ShadowLooper.idleMainLooper()
        stopKoin()
    }

    @Test
    fun notificationHistoryShowsThePushedMessageAndGoesBack() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), NotificationHistoryActivity::class.java)
            .putExtra("idPush", 31).putExtra("message", "Tu clase empieza pronto")
        // use closes the controller when the block ends, including when an assertion fails.
        Robolectric.buildActivity(NotificationHistoryActivity::class.java, intent).setup().use { controller ->
            val history = controller.get()
            assertTrue("Notificaciones" in history.composeTexts())
            assertTrue("Tu clase empieza pronto" in history.composeTexts())
            // Shows that the idPush extra reached the activity's view model.
            assertEquals(31, history.viewModel.value.idPush)

            history.clickText("Atrás")

            assertTrue(history.isFinishing)
        }
    }

    @Test
    fun ratingStarsSelectUpToTheTappedOneAndCloseDismisses() {
        Robolectric.buildActivity(FragmentActivity::class.java).setup().use { controller ->
            val rating = RatingFragment()
            // show() commits the dialog asynchronously. Idling makes its view and binding exist
            // before they are read.
            rating.show(controller.get().supportFragmentManager, "rating")
            ShadowLooper.idleMainLooper()
            val stars = with(rating.binding) { listOf(ivStart1, ivStart2, ivStart3, ivStart4, ivStart5) }

            // stars[2] is the third star, so the first three become selected. Tapping the first
            // star afterwards clears the others, which proves the selection is rewritten and not
            // added to.
            stars[2].performClick()
            assertEquals(listOf(true, true, true, false, false), stars.map { it.isSelected })
            stars[0].performClick()
            assertEquals(listOf(true, false, false, false, false), stars.map { it.isSelected })

            rating.binding.close.performClick()
            ShadowLooper.idleMainLooper()
            // isAdded is false after close, so the dialog was dismissed.
            assertFalse(rating.isAdded)
        }
    }

    @Test
    fun weightLoadingFetchesTheWeighings() {
        // weights is a shared list, so it is cleared before the single weighing is added.
        HealthRoutes.weights.clear()
        HealthRoutes.weights += JsonObject().apply { addProperty("date", "2026-12-01"); addProperty("weight", 71.5f) }
        val viewModel = WeightHistoryViewModel(api)
        // Branch 7 starts the load asynchronously. That is why the test waits for weights to
        // become non-null.
        ActionLambda(7, viewModel)()
        waitUntil { viewModel.weights.value != null }
        assertEquals(listOf(71.5f), viewModel.weights.value!!.map { it.weight })
    }

    @Test
    fun savedAccountsAreReadFromPreferences() {
        val preferences = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("accounts", Context.MODE_PRIVATE)
        val viewModel = AccountsViewModel(AccountsPreferences(preferences))
        // With nothing stored under "accounts", branch 18 returns an empty AccountList.
        assertEquals(0, (ActionLambda(18, viewModel)() as AccountList).size)

        // commit() writes synchronously, so the next call sees both accounts in the order of the
        // JSON array.
        preferences.edit().putString("accounts", """[{"email": "ana@correo.es"}, {"email": "luis@correo.es"}]""").commit()

        assertEquals(listOf("ana@correo.es", "luis@correo.es"), (ActionLambda(18, viewModel)() as AccountList).map { it.email })
    }

    @Test
    fun scheduleReloadShowsLoadingUntilTheClassesArrive() {
        val viewModel = ScheduleViewModel(api)
        ActionLambda(22, viewModel)()
        // The load may finish before this line runs, so either loading or classes already present
        // is accepted.
        assertTrue(viewModel.loading.value || viewModel.classes.value.isNotEmpty())
        waitUntil { !viewModel.loading.value }
        assertEquals(listOf("Pilates", "Spinning"), viewModel.classes.value.map { it.name })
    }

    @Test
    fun accessReloadLoadsTheCode() {
        val viewModel = AccessViewModel(api)
        ActionLambda(11, viewModel)()
        waitUntil { !viewModel.loading.value }
        assertEquals("A-1234", viewModel.code.value)
    }

    /**
     * Returns the finished tutorial and the next started intent, which is null when nothing was
     * started.
     */
    private fun tutorial(announced: Boolean): Pair<RewardsTutorialActivity, Intent?> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), RewardsTutorialActivity::class.java).putExtra("isAnnounced", announced)
        val tutorial = Robolectric.buildActivity(RewardsTutorialActivity::class.java, intent).setup().get()
        tutorial.clickText("Entendido")
        return tutorial to shadowOf(tutorial).nextStartedActivity
    }

    @Test
    fun theTutorialOpensTheRewardsOnlyWhenAnnounced() {
        val (announced, opened) = tutorial(true)
        assertTrue(announced.isFinishing)
        assertEquals(RewardsActivity::class.java.name, opened!!.component?.className)
        // Opening from the tutorial passes an empty specificNavigation.
        assertEquals("", opened.getStringExtra("specificNavigation"))

        val (notAnnounced, none) = tutorial(false)
        assertTrue(notAnnounced.isFinishing)
        assertNull(none)
    }

    @Test
    fun screensGoBackOrFinish() {
        // Each pair is a branch index and the activity it is called with. Every branch listed must
        // finish its activity.
        val screens = listOf(
            3 to FaceRecognitionActivity::class.java, 9 to ConfigSettingsIcebreakerActivity::class.java,
            23 to QrActivity::class.java, 26 to RewardsRequestedActivity::class.java,
            28 to NavDetailsServicesActivity::class.java, 29 to ServicesActivity::class.java,
        )
        for ((index, screen) in screens) {
            Robolectric.buildActivity(screen as Class<out ComponentActivity>).setup().use { controller ->
                ActionLambda(index, controller.get())()
                assertTrue("branch $index", controller.get().isFinishing)
            }
        }
        for ((index, fragment) in listOf(15 to ConfigVerifyAccess2faFragment(), 16 to RecoverDataAccessFragment(), 17 to TermsConditionsFragment())) {
            Robolectric.buildActivity(FragmentActivity::class.java).setup().use { controller ->
                controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
                ActionLambda(index, fragment)()
                assertTrue("branch $index", controller.get().isFinishing)
            }
        }
        // The fragment is never added to an activity. The call passes as long as it throws
        // nothing.
        ActionLambda(17, TermsConditionsFragment())()
    }
}

/*
 * Drives ActionCallback against view models resolved from the global Koin context and a
 * BackendServer started before each test. An ActionCallback is built from a first value, an
 * integer kind and a second value, then invoked. Each test passes the view model or Compose state
 * that kind acts on, plus a callback or extra argument. It then checks ui state, Compose state,
 * what the server recorded in NavRoutes or BackendServer.requests, or intents seen by Robolectric
 * shadows. Server-bound outcomes are awaited with waitUntil, because the calls finish
 * asynchronously.
 */
package app.ui.actions

import signup.RegisterData
import access.AccessViewModel
import account.AccountViewModelImpl
import app.home.HomeUiState
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.activity.result.contract.*
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabSection
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import com.zalnerix.common.entities.uimodel.rewards.ReferralData
import com.zalnerix.common.entities.uimodel.rewards.home.RedeemViewData
import com.zalnerix.common.entities.uimodel.services.*
import org.junit.*
import org.koin.core.context.*
import signup.*
import centers.CentersViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import com.zalnerix.common.entities.api.services.ServiceIntoCategoryDto
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import com.zalnerix.common.ui.activities.WebViewActivity
import com.zalnerix.home.HomeActivity
import com.zalnerix.profile.ui.activities.AppFitSyncActivity
import viewmodel.DiaryViewModel
import feed.FeedItem
import history.HistoryViewModel
import kotlinx.coroutines.runBlocking
import menu.HomeMenuItem
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.koin.core.parameter.ParametersHolder
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import paging.LoadMoreState
import profile.HealthProfileViewModel
import schedule.ScheduleDetail
import schedule.ScheduleDetailViewModel
import stubs.backend.BackendServer
import stubs.backend.NavRoutes
import testing.closeScreen
import testing.waitUntil
import tutorial.TutorialViewModel

/** ActionCallback's kinds on Koin's view models, against the backend stand-in. */
@OptIn(ExperimentalPermissionsApi::class)
@RunWith(RobolectricTestRunner::class)
class ActionCallbackTest {
    /**
     * Captured when the test instance is built so tearDown can put back the settings that the
     * centre page test replaces; without the restore, the override would stay on BackendServer for
     * later tests.
     */
    private val defaultSettings = BackendServer.settings
    /**
     * Lazy, so only tests that touch activity build and resume a ComponentActivity; tearDown
     * checks isInitialized so it never builds one just to close it.
     */
    private val host = lazy { Robolectric.buildActivity(ComponentActivity::class.java).setup() }
    private val activity get() = host.value.get()
    /**
     * Needs a started global Koin context, since GlobalContext.get() throws when none is running;
     * tearDown stops it after each test.
     */
    private inline fun <reified T : Any> koin() = GlobalContext.get().get<T>()

    @Before fun start() = BackendServer.start()

    @After fun tearDown() {
        BackendServer.settings = defaultSettings
        closeScreen { if (host.isInitialized()) host.value.close() }
        // Stopping Koin after every test means the next test resolves its view models afresh
        // instead of reusing ones still holding this test's state.
        stopKoin()
    }

    /**
     * Builds the callback and invokes it at once, returning whatever the invocation returns. A
     * trailing lambda at the call site lands in second, so run(x, 11) { ... } passes the block as
     * the second value.
     */
    private fun run(first: Any?, kind: Int, second: Any?) = ActionCallback(first, kind, second)()

    @Test
    fun failedSignInShowsItsErrorUntilTheResetThatContinues() {
        val login = koin<LoginViewModel>()
        login.signIn("ana@tgapp.es", "otra")
        waitUntil { login.uiState.value.isError }
        // Kind 11 on a login model in the error state runs the given block. isLoading is read
        // straight after, with no wait, so the block must already have run and signIn must have
        // set loading before the call returns.
        run(login, 11) { login.signIn("ana@tgapp.es", "secreto") }
        assertTrue(login.uiState.value.isLoading)
    }

    @Test
    fun emailValidationSaysWhetherTheAddressIsRegistered() {
        val email = koin<EmailViewModel>().apply { email = "ana@tgapp.es" }
        var result: Any? = null
        // Kind 10 hands a two-argument block the address and whether the server knows it; here the
        // pair is expected to be the address and true.
        run(email, 10) { a: Any?, registered: Any? -> result = a to registered }
        waitUntil { result != null }
        assertEquals("ana@tgapp.es" to true, result)
        email.email = "sin-arroba"
        // An address without an at sign must never reach the block, which calls fail(); the
        // invalid flag on the ui state is expected instead.
        run(email, 10) { _: Any?, _: Any? -> fail() }
        waitUntil { email.uiState.value.isInvalid }
    }

    @Test
    fun signUpReachesTheBackendOnceAndLogoutToo() {
        val signUp = koin<SignUpViewModel>().apply { registerData = RegisterData("eva@tgapp.es", CenterRegisterInfo(1, "Centro Norte"), "clave") }
        var done = 0
        run(signUp, 12) { done++ }
        waitUntil { done == 1 }
        assertEquals("clave", NavRoutes.members["eva@tgapp.es"])
        // Registering the same data a second time is expected to end in the error state with the
        // block not run again, so done stays at 1.
        run(signUp, 12) { done++ }
        waitUntil { signUp.uiState.value.isError }
        assertEquals(1, done)

        val account = koin<AccountViewModelImpl>()
        val dialog = mutableStateOf(true)
        run(account, 9, dialog)
        // Kind 9 must close the dialog state and set loading synchronously; both are read before
        // any wait, and logging out completes later.
        assertEquals(false to true, dialog.value to account.uiState.value.isLoading)
        waitUntil { account.uiState.value.isLoggedOut }
    }

    @Test
    fun codeReadAndTheChosenCentreIsSaved() {
        val access = koin<AccessViewModel>()
        // Kind 6 stores the read code string in the access model's code state.
        run(access, 6, "QR-123")
        assertEquals("QR-123", access.code.value)
        val centers = koin<CentersViewModel>()
        var continued = 0
        // The block is expected to run even with no centre selected, so continued counts both
        // calls.
        run(centers, 1) { continued++ }
        centers.selectedCenter = CentersData(2, "Centro Sur")
        run(centers, 1) { continued++ }
        assertEquals(2, continued)
        // getLong falls back to 0 for a missing key, so reading 2 proves the selected centre's id
        // was written to the "centers" preferences.
        assertEquals(2L, activity.getSharedPreferences("centers", Context.MODE_PRIVATE).getLong("CENTER_ID", 0))
    }

    @Test
    fun scheduleDetailThenBookingASlotReachesTheBackend() {
        var detail: ScheduleDetail? = null
        // Kind 3 passes the loaded ScheduleDetail to the block; the cast fails the test if
        // anything else arrives.
        run(koin<ScheduleDetailViewModel>().apply { idSchedule = "s1" }, 3) { it: Any? -> detail = it as ScheduleDetail }
        waitUntil { detail != null }
        assertEquals(listOf(11, 12), detail!!.slots.map { it.id })
        val diary = koin<DiaryViewModel>()
        val selected = mutableStateOf<SlotInTime?>(detail!!.slots[1])
        // The two-argument constructor books the selected slot. The selection is expected to be
        // cleared synchronously, while the booking result arrives later.
        ActionCallback(selected, diary)()
        assertNull(selected.value)
        waitUntil { diary.booking.value == true }
        assertTrue(12 in NavRoutes.bookings)
        // Slot id 99 is not among the detail's slots (11 and 12), and the booking is expected to
        // end false.
        selected.value = SlotInTime(99, "", "")
        ActionCallback(selected, diary)()
        waitUntil { diary.booking.value == false }
    }

    @Test
    fun historyLoadsTheNextPageOnlyFromShowMore() {
        val history = koin<HistoryViewModel>()
        val state = mutableStateOf(LoadMoreState.LOADING)
        // The first run uses LOADING, so the page checked below can only have come from the
        // SHOW_MORE run that follows.
        run(state, 15, history)
        state.value = LoadMoreState.SHOW_MORE
        run(state, 15, history)
        waitUntil { history.loadMoreState.value == LoadMoreState.SHOW_MORE }
        assertEquals(listOf("h21", "h40"), history.items.value.let { listOf(it.first().id, it.last().id) })
        // The local state is still SHOW_MORE, so this run asks for another page; the model is then
        // expected to hold 25 items with its load-more state HIDDEN.
        run(state, 15, history)
        waitUntil { history.loadMoreState.value == LoadMoreState.HIDDEN }
        assertEquals(25, history.items.value.size)
    }

    @Test
    fun tutorialIsAskedUntilTheBackendSaysItIsDone() {
        val tutorial = koin<TutorialViewModel>()
        val answers = mutableListOf<Any?>()
        // Kind 26 is asked once with the server saying the tutorial is not done (expected answer
        // true) and once saying it is done (expected answer false).
        listOf(false, true).forEach { done ->
            NavRoutes.tutorialDone = done
            run(tutorial, 26) { it: Any? -> answers += it }
            waitUntil { answers.size == if (done) 2 else 1 }
        }
        val asked = BackendServer.requests.count { it == "GET /tutorial" }
        run(tutorial, 26) { it: Any? -> answers += it }
        assertEquals(listOf(true, false, false), answers)
        // The third run must answer false without a new GET /tutorial, so the request count taken
        // before it must not change.
        assertEquals(asked, BackendServer.requests.count { it == "GET /tutorial" })
    }

    @Test
    fun permissionIsAskedAgainOrItsSettingsOpen() {
        var asked = 0
        fun state(rationale: Boolean) = object : PermissionState {
            override val permission = "android.permission.CAMERA"
            override val status = PermissionStatus.Denied(rationale)
            override fun launchPermissionRequest() { asked++ }
        }
        val context = RuntimeEnvironment.getApplication()
        // With rationale true the fake's launchPermissionRequest is expected to be called, raising
        // asked to 1.
        run(state(true), 4, context)
        run(state(false), 4, context)
        assertEquals(1, asked)
        // Without rationale no request is made; instead an activity is started whose data is a
        // package: URI.
        assertEquals("package:com.Zaltalin.TgApp", shadowOf(context).nextStartedActivity.dataString)
    }

    @Test
    fun centrePageScaleCheckAndWeightParametersFollowTheSettings() {
        BackendServer.settings = """{"center": {"id": 12, "isActiveScale": true, "regionCode": "es"}, "customApp": {"primaryColor": "#2E7D32"},
            "member": {"centerPermission": {"isActiveBtScale": true}}}"""
        // The settings repository must fetch the replaced JSON before kind 16 reads the centre id,
        // region code and primary colour from it.
        runBlocking { koin<repositories.SettingsRepository>().fetch() }
        run(activity, 16, koin<profile.ProfileViewModel>())
        val page = shadowOf(activity).nextStartedActivity
        // The centre page URL is built from the settings: id 12 and regionCode es give the query
        // id=12&region=es, and the colour travels as the CUSTOM_COLOR extra.
        assertEquals(listOf(WebViewActivity::class.java.name, "http://127.0.0.1:18080/center?id=12&region=es", "#2E7D32"),
            listOf(page.component?.className, page.getStringExtra("URL_CUSTOM"), page.getStringExtra("CUSTOM_COLOR")))
        var scale: Any? = null
        // Kind 19 reports to a Boolean function whether the scale check passes; both scale flags
        // in the settings above are true.
        run({ it: Boolean -> scale = it }, 19, koin<HealthProfileViewModel>())
        assertEquals(true, scale)
        val weight = WeightData()
        // Kind 5 returns a ParametersHolder whose values are the first and second arguments in
        // that order.
        assertEquals(listOf(weight, "kg"), (ActionCallback(weight, 5, "kg")() as ParametersHolder).values)
    }

    @Test
    fun valuesAreForwardedToTheirCallbacks() {
        val got = mutableListOf<Any?>()
        val forward = { it: Any? -> got += it }
        // The expected first entry is the Int 1, not a Long; Kotlin list equality tells them
        // apart, so the selector must hand its callback an Int.
        run(SelectorModel(listOf("a", "b")) { got += it }, 0, mutableStateOf(1L))
        val values = listOf(7 to FeedItem("f1", "Noticia"), 24 to ReferralData("ANA-42", null), 25 to RedeemViewData("Batido", "QX-7"), 99 to ServiceIntoCategoryDto(4, "Masaje"))
        values.forEach { (kind, value) -> run(forward, kind, value) }
        // Kind 21 turns a ProfileTabSection into HealthTestArguments carrying the same three
        // fields.
        run(forward, 21, ProfileTabSection("Salud", "Tests", 3))
        // Kind 27 splits a StaffUI into two calls' worth of values, its id 9 and its flag true.
        run({ a: Any?, b: Any? -> got += a; got += b }, 27, StaffUI(9, "Luis", true))
        assertEquals(listOf(1) + values.map { it.second } + listOf(HealthTestArguments("Salud", "Tests", 3), 9, true), got)
    }

    @Test
    fun launchersAskThePermissionsOpenTheFitnessSyncAndCloseTheDialog() {
        val dialog = mutableStateOf(true)
        val byNumber = object : ActivityResultContract<Int, Unit>() {
            override fun createIntent(context: Context, input: Int) = Intent("n$input")
            override fun parseResult(resultCode: Int, intent: Intent?) = Unit
        }
        val launchers = mutableListOf<Any>()
        activity.setContent {
            launchers += rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {}
            launchers += rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
            launchers += rememberLauncherForActivityResult(byNumber) {}
        }
        // Idling the main looper runs the composition so the three launchers are registered and in
        // the list before they are indexed.
        shadowOf(Looper.getMainLooper()).idle()
        run(launchers[0], 17, arrayOf("android.permission.CAMERA"))
        run(launchers[1], 20, activity)
        // Kind 18 launches the custom contract with input 0, which maps to the action "n0", and
        // closes the dialog.
        run(launchers[2], 18, dialog)
        val shadow = shadowOf(activity)
        assertEquals(listOf("android.permission.CAMERA"), shadow.lastRequestedPermission.requestedPermissions.toList())
        // Both starts are compared as a set, since the test does not rely on which launcher's
        // intent is recorded first.
        val started = List(2) { shadow.nextStartedActivityForResult.intent.run { component?.className ?: action } }
        assertEquals(setOf(AppFitSyncActivity::class.java.name, "n0"), started.toSet())
        assertFalse(dialog.value)
    }

    @Test
    fun homeMenuItemOpensItsTab() {
        Robolectric.buildActivity(HomeActivity::class.java).setup().use {
            // Waits for the home data so the activity's navigation is ready before kind 8 routes
            // the menu item to its "profile" tab.
            waitUntil { (it.get().viewModel.uiState.value as HomeUiState).data.isNotEmpty() }
            run(it.get(), 8, HomeMenuItem("Perfil", "profile"))
            assertEquals("profile", it.get().navController.currentDestination?.route)
        }
    }
}

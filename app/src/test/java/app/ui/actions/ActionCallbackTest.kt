package app.ui.actions

import Sb.RegisterData
import access.AccessViewModel
import account.AccountViewModelImpl
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import centers.CentersRepository
import centers.CentersViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import com.zalnerix.common.entities.api.services.ServiceIntoCategoryDto
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabSection
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import com.zalnerix.common.entities.uimodel.rewards.ReferralData
import com.zalnerix.common.entities.uimodel.rewards.home.RedeemViewData
import com.zalnerix.common.entities.uimodel.services.SlotInTime
import com.zalnerix.common.entities.uimodel.services.StaffUI
import com.zalnerix.common.ui.activities.WebViewActivity
import com.zalnerix.home.HomeActivity
import com.zalnerix.profile.ui.activities.AppFitSyncActivity
import diary.DiaryViewModel
import feed.FeedItem
import history.HistoryViewModel
import kotlinx.coroutines.runBlocking
import menu.HomeMenuItem
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.ParametersHolder
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import paging.LoadMoreState
import profile.HealthProfileViewModel
import schedule.ScheduleDetail
import schedule.ScheduleDetailViewModel
import signup.EmailViewModel
import signup.LoginViewModel
import signup.SignUpViewModel
import stubs.backend.BackendServer
import stubs.backend.NavRoutes
import testhost.until
import tutorial.TutorialViewModel

/** ActionCallback's kinds, run on the view models that Koin gives, against the backend stand-in. */
@OptIn(ExperimentalPermissionsApi::class)
@RunWith(RobolectricTestRunner::class)
class ActionCallbackTest {
    private val defaultSettings = BackendServer.settings
    private val activity by lazy { Robolectric.buildActivity(ComponentActivity::class.java).setup().get() }
    private inline fun <reified T : Any> koin() = GlobalContext.get().get<T>()

    @Before fun start() = BackendServer.start()

    @After fun tearDown() {
        BackendServer.settings = defaultSettings
        stopKoin()
    }

    private fun run(first: Any?, kind: Int, second: Any?) = ActionCallback(first, kind, second)()

    @Test
    fun failedSignInShowsItsErrorUntilTheResetThatContinues() {
        val login = koin<LoginViewModel>()
        login.signIn("ana@tgapp.es", "otra")
        until { login.uiState.value.isError }
        var continued = false
        run(login, 11) { continued = true }
        assertFalse(login.uiState.value.isError)
        assertTrue(continued)
    }

    @Test
    fun emailValidationSaysWhetherTheAddressIsRegistered() {
        val email = koin<EmailViewModel>().apply { email = "ana@tgapp.es" }
        var result: Any? = null
        run(email, 10) { address: Any?, registered: Any? -> result = address to registered }
        assertTrue(email.uiState.value.isLoading)
        until { result != null }
        assertEquals("ana@tgapp.es" to true, result)
        email.email = "sin-arroba"
        run(email, 10) { _: Any?, _: Any? -> fail() }
        until { email.uiState.value.isInvalid }
    }

    @Test
    fun signUpReachesTheBackendOnceAndLogoutToo() {
        val signUp = koin<SignUpViewModel>().apply { registerData = RegisterData("eva@tgapp.es", CenterRegisterInfo(1, "Centro Norte"), "clave") }
        var done = 0
        run(signUp, 12) { done++ }
        until { done == 1 }
        assertEquals("clave", NavRoutes.members["eva@tgapp.es"])
        run(signUp, 12) { done++ }
        until { signUp.uiState.value.isError }
        assertEquals(1, done)

        val account = koin<AccountViewModelImpl>()
        val dialog = mutableStateOf(true)
        run(account, 9, dialog)
        assertEquals(false to true, dialog.value to account.uiState.value.isLoading)
        until { account.uiState.value.isLoggedOut }
    }

    @Test
    fun codeReadAndTheChosenCentreIsSaved() {
        val access = koin<AccessViewModel>()
        run(access, 6, "QR-123")
        assertEquals("QR-123", access.code.value)
        val centers = koin<CentersViewModel>()
        var continued = 0
        run(centers, 1) { continued++ }
        centers.selectedCenter = CentersData(2, "Centro Sur")
        run(centers, 1) { continued++ }
        assertEquals(2, continued)
        assertEquals(2L, RuntimeEnvironment.getApplication().getSharedPreferences("centers", 0).getLong(CentersRepository.CENTER_ID_KEY, 0))
    }

    @Test
    fun scheduleDetailThenBookingASlotReachesTheBackend() {
        var detail: ScheduleDetail? = null
        run(koin<ScheduleDetailViewModel>().apply { idSchedule = "s1" }, 3) { it: Any? -> detail = it as ScheduleDetail }
        until { detail != null }
        assertEquals(listOf("s1-a", "s1-b"), detail!!.slots.map { it.idSlot })
        val diary = koin<DiaryViewModel>()
        val selected = mutableStateOf<SlotInTime?>(detail!!.slots[1])
        ActionCallback(selected, diary)()
        assertNull(selected.value)
        until { diary.bookedSlot.value != null }
        assertTrue("s1-b" in NavRoutes.bookings)
        selected.value = SlotInTime("no-existe", "")
        ActionCallback(selected, diary)()
        until { diary.bookingError.value }
    }

    @Test
    fun historyLoadsTheNextPageOnlyFromShowMore() {
        val history = koin<HistoryViewModel>()
        val state = mutableStateOf(LoadMoreState.LOADING)
        run(state, 15, history)
        state.value = LoadMoreState.SHOW_MORE
        run(state, 15, history)
        until { history.loadMoreState.value == LoadMoreState.SHOW_MORE }
        assertEquals(listOf("h21", "h40"), history.items.value.let { listOf(it.first().id, it.last().id) })
        run(state, 15, history)
        until { history.loadMoreState.value == LoadMoreState.HIDDEN }
        assertEquals(25, history.items.value.size)
    }

    @Test
    fun tutorialIsAskedUntilTheBackendSaysItIsDone() {
        val tutorial = koin<TutorialViewModel>()
        val answers = mutableListOf<Any?>()
        listOf(false, true).forEach { done ->
            NavRoutes.tutorialDone = done
            run(tutorial, 26) { it: Any? -> answers += it }
            until { answers.size == if (done) 2 else 1 }
        }
        val asked = BackendServer.requests.count { it == "GET /tutorial" }
        run(tutorial, 26) { it: Any? -> answers += it }
        assertEquals(listOf(true, false, false), answers)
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
        run(state(true), 4, context)
        run(state(false), 4, context)
        val settings = shadowOf(context).nextStartedActivity
        assertEquals(1, asked)
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS" to "package:com.Zaltalin.TgApp", settings.action to settings.dataString)
    }

    @Test
    fun centrePageScaleCheckAndWeightParametersFollowTheSettings() {
        BackendServer.settings = """{"center": {"id": 12, "isActiveScale": true, "regionCode": "es"}, "customApp": {"primaryColor": "#2E7D32"},
            "user": {"centerPermission": {"isActiveBtScale": true}}}"""
        runBlocking { koin<repositories.SettingsRepository>().fetch() }
        run(activity, 16, koin<profile.ProfileViewModel>())
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        assertEquals("http://127.0.0.1:18080/center?id=12&region=es" to "#2E7D32", page.getStringExtra("URL_CUSTOM") to page.getStringExtra("CUSTOM_COLOR"))
        var scale: Any? = null
        run({ it: Boolean -> scale = it }, 19, koin<HealthProfileViewModel>())
        assertEquals(true, scale)
        val weight = WeightData()
        assertEquals(listOf(weight, "kg"), (ActionCallback(weight, 5, "kg")() as ParametersHolder).values)
    }

    @Test
    fun valuesAreForwardedToTheirCallbacks() {
        val got = mutableListOf<Any?>()
        val forward = { it: Any? -> got += it }
        run(SelectorModel(listOf("a", "b")) { got += it }, 0, mutableStateOf(1L))
        val values = listOf(7 to FeedItem("f1", "Noticia"), 24 to ReferralData("ANA-42", null), 25 to RedeemViewData("Batido", "QX-7"), 99 to ServiceIntoCategoryDto(4, "Masaje"))
        values.forEach { (kind, value) -> run(forward, kind, value) }
        run(forward, 21, ProfileTabSection("Salud", "Tests", 3))
        run({ a: Any?, b: Any? -> got += a; got += b }, 27, StaffUI(9, "Luis", true))
        assertEquals(listOf(1) + values.map { it.second } + listOf(HealthTestArguments("Salud", "Tests", 3), 9, true), got)
    }

    @Test
    fun launchersAskThePermissionsOpenTheFitnessSyncAndCloseTheDialog() {
        val dialog = mutableStateOf(true)
        val byNumber = object : ActivityResultContract<Int, Unit>() {
            override fun createIntent(context: Context, input: Int) = Intent(context, WebViewActivity::class.java).putExtra("n", input)
            override fun parseResult(resultCode: Int, intent: Intent?) = Unit
        }
        val launchers = mutableListOf<Any>()
        activity.setContent {
            launchers += rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {}
            launchers += rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
            launchers += rememberLauncherForActivityResult(byNumber) {}
        }
        shadowOf(Looper.getMainLooper()).idle()
        run(launchers[0], 17, arrayOf("android.permission.CAMERA"))
        run(launchers[1], 20, activity)
        run(launchers[2], 18, dialog)
        val shadow = shadowOf(activity)
        assertEquals(listOf("android.permission.CAMERA"), shadow.lastRequestedPermission.requestedPermissions.toList())
        val started = List(2) { shadow.nextStartedActivityForResult.intent }.associateBy { it.component?.className }
        assertTrue(AppFitSyncActivity::class.java.name in started)
        assertEquals(0, started.getValue(WebViewActivity::class.java.name).getIntExtra("n", -1))
        assertFalse(dialog.value)
    }

    @Test
    fun homeMenuItemOpensItsTab() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        run(home, 8, HomeMenuItem("Tienda", "shop"))
        assertEquals("shop", home.navController.currentDestination?.route)
    }
}

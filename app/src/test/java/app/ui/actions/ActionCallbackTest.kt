package app.ui.actions

import Sb.RegisterData
import access.AccessViewModel
import account.AccountViewModelImpl
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import api.ApiClient
import centers.CentersRepository
import centers.CentersViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import com.zalnerix.common.entities.api.services.ServiceIntoCategoryDto
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabSection
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import com.zalnerix.common.entities.uimodel.services.SlotInTime
import com.zalnerix.common.entities.uimodel.services.StaffUI
import com.zalnerix.common.ui.activities.WebViewActivity
import diary.DiaryViewModel
import feed.FeedItem
import history.HistoryViewModel
import kotlinx.coroutines.runBlocking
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
import org.koin.core.parameter.ParametersHolder
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import android.os.Looper
import com.zalnerix.common.entities.uimodel.rewards.ReferralData
import com.zalnerix.common.entities.uimodel.rewards.home.RedeemViewData
import com.zalnerix.home.HomeActivity
import com.zalnerix.profile.ui.activities.AppFitSyncActivity
import menu.HomeMenuItem
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import paging.LoadMoreState
import preferences.MemberPreferences
import profile.HealthProfileViewModel
import profile.ProfileViewModel
import repositories.SettingsRepository
import schedule.ScheduleDetail
import schedule.ScheduleDetailViewModel
import signup.EmailViewModel
import signup.LoginViewModel
import signup.SignUpViewModel
import stubs.backend.BackendServer
import stubs.backend.NavRoutes
import testhost.until
import tutorial.TutorialViewModel

/** ActionCallback's kinds against the app's own view models and the backend stand-in. */
@OptIn(ExperimentalPermissionsApi::class)
@RunWith(RobolectricTestRunner::class)
class ActionCallbackTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private val api get() = GlobalContext.get().get<ApiClient>()
    private val settings get() = GlobalContext.get().get<SettingsRepository>()
    private val defaultSettings = BackendServer.settings

    @Before fun start() = BackendServer.start()

    @After fun tearDown() {
        BackendServer.settings = defaultSettings
        stopKoin()
    }

    private fun run(first: Any?, kind: Int, second: Any?) = ActionCallback(first, kind, second)()

    @Test
    fun failedSignInShowsItsErrorUntilTheResetThatContinues() {
        val login = LoginViewModel(api)
        login.signIn("ana@tgapp.es", "otra")
        until { login.uiState.value.isError }
        assertEquals("ana@tgapp.es", login.uiState.value.error)
        var continued = false
        run(login, 11) { continued = true }
        assertFalse(login.uiState.value.isError)
        assertTrue(continued)
    }

    @Test
    fun emailValidationSaysWhetherTheAddressIsRegistered() {
        val email = EmailViewModel(api).apply { email = "ana@tgapp.es" }
        var result: Pair<Any?, Any?>? = null
        run(email, 10) { address: Any?, registered: Any? -> result = address to registered }
        assertTrue(email.uiState.value.isLoading)
        until { result != null }
        assertEquals("ana@tgapp.es" to true, result)

        email.email = "sin-arroba"
        run(email, 10) { _: Any?, _: Any? -> error("an invalid address is not handed on") }
        until { email.uiState.value.isInvalid }
    }

    @Test
    fun signUpReachesTheBackendOnceAndLogoutToo() {
        val signUp = SignUpViewModel(api).apply { registerData = RegisterData("eva@tgapp.es", CenterRegisterInfo(1, "Centro Norte"), "clave") }
        var done = 0
        run(signUp, 12) { done++ }
        until { done == 1 }
        assertEquals("clave", NavRoutes.members["eva@tgapp.es"])
        run(signUp, 12) { done++ }
        until { signUp.uiState.value.isError }
        assertEquals(1, done)

        val account = AccountViewModelImpl(api)
        val dialog = mutableStateOf(true)
        run(account, 9, dialog)
        assertFalse(dialog.value)
        assertTrue(account.uiState.value.isLoading)
        until { account.uiState.value.isLoggedOut }
    }

    @Test
    fun codeReadAndTheChosenCentreIsSaved() {
        val access = AccessViewModel()
        run(access, 6, "QR-123")
        assertEquals("QR-123", access.code.value)

        val repository = GlobalContext.get().get<CentersRepository>()
        val centers = CentersViewModel(repository)
        var continued = 0
        run(centers, 1) { continued++ }
        centers.selectedCenter = CentersData(2, "Centro Sur")
        run(centers, 1) { continued++ }
        assertEquals(2, continued)
        assertEquals(2L, context.getSharedPreferences("centers", 0).getLong(CentersRepository.CENTER_ID_KEY, 0))
    }

    @Test
    fun scheduleDetailThenBookingASlotReachesTheBackend() {
        val detailViewModel = ScheduleDetailViewModel(api).apply { idSchedule = "s1" }
        var detail: ScheduleDetail? = null
        run(detailViewModel, 3) { it: Any? -> detail = it as ScheduleDetail }
        until { detail != null }
        assertEquals(listOf("s1-a", "s1-b"), detail!!.slots.map { it.idSlot })

        val diary = DiaryViewModel(api)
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
        val history = HistoryViewModel(api)
        val state = mutableStateOf(LoadMoreState.LOADING)
        run(state, 15, history)
        assertEquals(0, history.offset)

        state.value = LoadMoreState.SHOW_MORE
        run(state, 15, history)
        until { history.loadMoreState.value != LoadMoreState.LOADING }
        assertEquals(listOf("h21", "h40"), history.items.value.let { listOf(it.first().id, it.last().id) })
        assertEquals(LoadMoreState.SHOW_MORE, history.loadMoreState.value)
        run(state, 15, history)
        until { history.loadMoreState.value == LoadMoreState.HIDDEN }
        assertEquals(25, history.items.value.size)
    }

    @Test
    fun tutorialIsAskedUntilTheBackendSaysItIsDone() {
        val tutorial = TutorialViewModel(api, GlobalContext.get().get<MemberPreferences>())
        val answers = mutableListOf<Any?>()
        NavRoutes.tutorialDone = false
        run(tutorial, 26) { it: Any? -> answers += it }
        until { answers.size == 1 }
        NavRoutes.tutorialDone = true
        run(tutorial, 26) { it: Any? -> answers += it }
        until { answers.size == 2 }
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
        run(state(true), 4, context)
        assertEquals(1, asked)
        run(state(false), 4, context)
        val settingsScreen = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settingsScreen.action)
        assertEquals("package:com.Zaltalin.TgApp", settingsScreen.dataString)
    }

    @Test
    fun centrePageScaleCheckAndWeightParametersFollowTheSettings() {
        BackendServer.settings = """{"center": {"id": 12, "isActiveScale": true, "regionCode": "es"}, "customApp": {"primaryColor": "#2E7D32"},
            "user": {"centerPermission": {"isActiveBtScale": true}}}"""
        runBlocking { settings.fetch() }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        run(activity, 16, GlobalContext.get().get<ProfileViewModel>())
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        assertEquals("http://127.0.0.1:18080/center?id=12&region=es", page.getStringExtra("URL_CUSTOM"))
        assertEquals("#2E7D32", page.getStringExtra("CUSTOM_COLOR"))

        var scale: Any? = null
        run({ it: Boolean -> scale = it }, 19, HealthProfileViewModel(settings))
        assertEquals(true, scale)

        val weight = WeightData()
        val parameters = ActionCallback(weight, 5, "kg")() as ParametersHolder
        assertEquals(listOf(weight, "kg"), parameters.values)
    }

    @Test
    fun valuesAreForwardedToTheirCallbacks() {
        val got = mutableListOf<Any?>()
        val model = SelectorModel(listOf("a", "b")) { got += it }
        run(model, 0, mutableStateOf(1L))
        run({ it: Any? -> got += it }, 7, FeedItem("f1", "Noticia"))
        run({ it: Any? -> got += it }, 21, ProfileTabSection("Salud", "Tests", 3))
        run({ a: Any?, b: Any? -> got += a; got += b }, 27, StaffUI(9, "Luis", true))
        run({ it: Any? -> got += it }, 24, ReferralData("ANA-42", null))
        run({ it: Any? -> got += it }, 25, RedeemViewData("Batido", "QX-7"))
        run({ it: Any? -> got += it }, 99, ServiceIntoCategoryDto(4, "Masaje"))
        assertEquals(
            listOf(1, FeedItem("f1", "Noticia"), HealthTestArguments("Salud", "Tests", 3), 9, true, ReferralData("ANA-42", null), RedeemViewData("Batido", "QX-7"), ServiceIntoCategoryDto(4, "Masaje")),
            got,
        )
    }

    @Test
    fun launchersAskThePermissionsOpenTheFitnessSyncAndCloseTheDialog() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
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

package G7

import Sb.RegisterData
import Sb.RegisterRoutes
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import android.os.Looper
import java.time.Duration
import androidx.compose.ui.test.performClick
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.zalnerix.common.entities.api.BasicValue
import com.zalnerix.common.entities.api.Video
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import com.zalnerix.common.entities.api.workout.programs.ProgramItemDetailsDto
import com.zalnerix.common.entities.uimodel.rewards.ReferralData
import com.zalnerix.common.entities.uimodel.rewards.home.RedeemViewData
import com.zalnerix.common.entities.uimodel.rewards.redeem.RewardRedeemProduct
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.ui.activities.WebViewActivity
import me.Routes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** The navigation destinations, each in a NavHost as a graph registers it, opened with its arguments. */
@RunWith(RobolectricTestRunner::class)
class ScreenNavHandlerTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val host = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    private val activity get() = host.get()
    private lateinit var nav: NavHostController
    private var exits = 0

    @After fun tearDown() {
        host.close()
        stopKoin()
    }

    /** A NavHost whose "screen" destination draws ScreenNavHandler [kind]; it opens with [args], over a blank start. */
    private fun open(kind: Int, args: Bundle? = null, routes: NavGraphBuilder.() -> Unit = {}) =
        host(args, routes) { ScreenNavHandler(nav, { exits++ }, kind)(it, currentComposer, 0) }

    private fun host(args: Bundle?, routes: NavGraphBuilder.() -> Unit = {}, screen: @Composable (NavBackStackEntry) -> Unit) {
        BackendServer.start()
        activity.setContent {
            KoinAndroidContext {
                nav = rememberNavController()
                NavHost(nav, "start") {
                    composable("start") {}
                    composable("screen") { screen(it) }
                    routes()
                }
            }
        }
        activity.runOnUiThread { nav.navigate(nav.graph.findNode("screen")!!.id, args) }
        compose.waitForIdle()
    }

    private fun args(vararg values: Pair<String, android.os.Parcelable>) = Bundle().apply { values.forEach { putParcelable(it.first, it.second) } }

    /** Waits for the backend's answers; the main looper's clock moves on meanwhile, for the tasks posted with a delay. */
    private fun until(condition: () -> Boolean) = compose.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        condition()
    }

    private fun waitFor(text: String) = until { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun route() = nav.currentBackStackEntry?.destination?.route

    @Test
    fun scheduleListOpensTheDetailOfAClass() {
        open(0) { composable(BookingRoutes.scheduleDetail.route) {} }
        waitFor("Spinning · 2025-03-03 18:00")
        val fetched = BackendServer.requests.count { it == "GET /schedule" }
        compose.onNodeWithText("Recargar").performClick()
        until { BackendServer.requests.count { it == "GET /schedule" } == fetched + 1 }
        compose.onNodeWithText("Spinning · 2025-03-03 18:00").performClick()
        assertEquals(BookingRoutes.scheduleDetail.route, route())
        val detail = nav.currentBackStackEntry!!.arguments!!
        assertEquals("s2", detail.getString("idSchedule"))
        assertEquals("Centro Norte", detail.getString("center"))
        assertEquals("true", detail.getString("canBook"))
    }

    @Test
    fun registrationTakesTheChosenCentreToTheRegisterRoute() {
        val data = RegisterData("nuevo@tgapp.es", CenterRegisterInfo(0, ""), "clave")
        open(6, args("dataToRegister" to data)) {
            composable(RegisterRoutes.register.route, RegisterRoutes.register.arguments) { ScreenNavHandler(nav, {}, 6)(it, currentComposer, 0) }
        }
        waitFor("Centro Sur")
        compose.onNodeWithText("Centro Sur").performClick()
        compose.onNodeWithText("Continuar").performClick()
        until { route() == RegisterRoutes.register.route }
        val next = nav.currentBackStackEntry!!.arguments!!.getParcelable<RegisterData>("dataToRegister")
        assertEquals(RegisterData("nuevo@tgapp.es", CenterRegisterInfo(2, "Centro Sur"), "clave"), next)
        compose.onNodeWithText("nuevo@tgapp.es").assertExists()
    }

    @Test
    fun registrationWithoutACentreShowsTheErrorAndBackLeaves() {
        open(6)
        waitFor("Centro Norte")
        compose.onNodeWithText("Continuar").performClick()
        waitFor("No se ha podido elegir el centro")
        compose.onNodeWithText("Volver").performClick()
        assertEquals(1, exits)
    }

    @Test
    fun rewardProductShowsItsCostAndThePoints() {
        open(8, args("rewardProduct" to RewardRedeemProduct("Toalla", 300)).apply { putInt("currentPoints", 120) })
        compose.onNodeWithText("Toalla").assertExists()
        compose.onNodeWithText("300 puntos").assertExists()
        compose.onNodeWithText("Tus puntos: 120").assertExists()
    }

    @Test
    fun ambassadorOpensItsPageAndABlankAddressOpensNothing() {
        open(9, args("urlAmbassador" to BasicValue("https://tgapp.es/embajador")))
        compose.onNodeWithText("Abrir enlace").performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://tgapp.es/embajador", started.dataString)

        activity.runOnUiThread { nav.navigate(nav.graph.findNode("screen")!!.id, args("urlAmbassador" to BasicValue(null))) }
        compose.onNodeWithText("Abrir enlace").performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun referralOpensItsQrCodeLink() {
        open(10, args("referralData" to ReferralData("ANA-42", "https://tgapp.es/qr/ANA-42")))
        compose.onNodeWithText("ANA-42").assertExists()
        compose.onNodeWithText("Abrir enlace").performClick()
        assertEquals("https://tgapp.es/qr/ANA-42", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun redeemViewAndProgramItemShowTheirData() {
        open(12, args("redeemViewData" to RedeemViewData("Batido", "QX-7")))
        compose.onNodeWithText("QX-7").assertExists()
        open(14, args("programItemDetail" to ProgramItemDetailsDto("Fuerza", "Tres series")))
        compose.onNodeWithText("Tres series").assertExists()
    }

    @Test
    fun exerciseDetailShowsItsTitleAndBackGoesBack() {
        open(15, args("idExercise" to BasicValue("7"), "titleExercise" to BasicValue("Sentadilla")))
        compose.onNodeWithText("Sentadilla").assertExists()
        compose.onNodeWithText("Volver").performClick()
        assertEquals("start", route())
        assertEquals(0, exits)
    }

    @Test
    fun exerciseValidatedShowsTheExercise() {
        open(16, args("exerciseValidated" to WorkoutExerciseItem(3, "Remo")))
        compose.onNodeWithText("Remo").assertExists()
    }

    @Test
    fun virtualClassJoinsItsLiveStreamInTheBrowser() {
        host(args("virtualClassDetails" to Video("Pilates en directo", "https://tgapp.es/embed/live_stream?channel=9"))) {
            ScreenActionHandler(nav, 4)(it, currentComposer, 0)
        }
        compose.onNodeWithText("Pilates en directo").assertExists()
        compose.onNodeWithText("Continuar").performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        assertEquals("https://tgapp.es/embed/live_stream?channel=9", started.getStringExtra("URL_CUSTOM"))
    }

    @Test
    fun templatesOpenTheWorkoutOrProgramRoute() {
        open(15) {
            composable(Routes.workoutTemplate.route) {}
            composable(Routes.programTemplate.route) {}
        }
        activity.runOnUiThread { ScreenActionHandler(nav, 5)("w9", true, false) }
        assertEquals(Routes.workoutTemplate.route, route())
        assertEquals("w9", nav.currentBackStackEntry!!.arguments!!.getString("idWorkout"))
        activity.runOnUiThread { ScreenActionHandler(nav, 6)("p4", false, true) }
        assertEquals(Routes.programTemplate.route, route())
        assertEquals("true", nav.currentBackStackEntry!!.arguments!!.getString("assigned"))
    }
}

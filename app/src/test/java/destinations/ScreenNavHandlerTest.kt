/*
 * Runs ScreenNavHandler and ScreenActionHandler for several kinds inside a real NavHost on a bare
 * ComponentActivity, with KoinAndroidContext supplying injection and BackendServer started for
 * every host. host builds a graph with an empty "start" destination and a "screen" destination
 * that draws the handler. Each test can add the routes the handler navigates to, and host then
 * navigates to "screen" with the given arguments Bundle. Tests check texts, the current route and
 * its arguments, the intents started and the exits counter that the exit callback increments.
 * tearDown closes the activity through closeScreen and then stops Koin.
 */
package destinations

import signup.RegisterData
import signup.RegisterRoutes
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.navigation.*
import androidx.navigation.compose.*
import com.zalnerix.common.entities.api.*
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import com.zalnerix.common.entities.api.workout.programs.ProgramItemDetailsDto
import com.zalnerix.common.entities.uimodel.rewards.ReferralData
import com.zalnerix.common.entities.uimodel.rewards.home.RedeemViewData
import com.zalnerix.common.entities.uimodel.rewards.redeem.RewardRedeemProduct
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.ui.activities.WebViewActivity
import workout.routes.Routes
import org.junit.After
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import testing.closeScreen
import testing.waitUntil

/** The destinations, each in a NavHost as a graph registers it, opened with its arguments. */
@RunWith(RobolectricTestRunner::class)
class ScreenNavHandlerTest {
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * JUnit creates a new test instance for each test, so each test gets a fresh activity, and
     * every open replaces its content.
     */
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    private val activity = controller.get()
    private lateinit var nav: NavHostController
    /**
     * Counts calls of the exit lambda given to ScreenNavHandler, so a test can tell leaving the
     * flow apart from popping back inside the graph.
     */
    private var exits = 0

    @After fun tearDown() {
        closeScreen(controller::close)
        stopKoin()
    }

    private fun open(kind: Int, args: Bundle? = null, routes: NavGraphBuilder.() -> Unit = {}) =
        host(args, routes) { ScreenNavHandler(nav, { exits++ }, kind)(it, currentComposer, 0) }

    private fun host(args: Bundle?, routes: NavGraphBuilder.() -> Unit = {}, screen: @Composable (NavBackStackEntry) -> Unit) {
        BackendServer.start()
        activity.setContent {
            KoinAndroidContext {
                nav = rememberNavController()
                // Starting on an empty "start" destination puts an entry below "screen", so Volver
                // has somewhere to pop back to.
                NavHost(nav, "start") {
                    composable("start") {}
                    composable("screen") { screen(it) }
                    routes()
                }
            }
        }
        navigate(args)
    }

    private fun navigate(args: Bundle?) {
        // The "screen" node is looked up by route and navigated to by its id, so args become the
        // entry's arguments; the call is posted to the UI thread.
        activity.runOnUiThread { nav.navigate(nav.graph.findNode("screen")!!.id, args) }
        compose.waitForIdle()
    }

    /**
     * Polls with waitUntil from testing because content fetched from BackendServer appears only
     * after the main looper has been idled.
     */
    private fun shown(text: String) = waitUntil { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
    private fun click(text: String) = compose.onNodeWithText(text).performClick()
    private fun route() = nav.currentBackStackEntry?.destination?.route
    /**
     * Throws when the current entry has no arguments, so it is only used after a navigation that
     * passed some.
     */
    private fun arg(key: String) = nav.currentBackStackEntry!!.arguments!!.getString(key)

    @Test
    fun scheduleReloadsAndOpensTheDetailOfAClass() {
        // Kind 0 is the schedule; the detail route is registered so that clicking a class can
        // navigate there.
        open(0) { composable(BookingRoutes.scheduleDetail.route) {} }
        shown("Spinning · 19:00")
        val fetched = BackendServer.requests.count { it == "GET /schedule" }
        click("Recargar")
        // Counting GET /schedule before and after shows that Recargar causes exactly one new
        // fetch.
        waitUntil { BackendServer.requests.count { it == "GET /schedule" } == fetched + 1 }
        click("Spinning · 19:00")
        assertEquals(BookingRoutes.scheduleDetail.route, route())
        // The detail entry receives the class's schedule id, its centre and canBook as string
        // arguments.
        assertEquals(listOf("s2", "Centro Norte", "true"), listOf("idSchedule", "center", "canBook").map(::arg))
    }

    @Test
    fun registrationTakesTheChosenCentreToTheRegisterRoute() {
        val data = RegisterData("nuevo@tgapp.es", CenterRegisterInfo(0, ""), "clave")
        open(6, bundleOf("dataToRegister" to data)) {
            // The register route is declared with its own arguments and draws kind 6 again, so
            // navigating to it from the centre list succeeds.
            composable(RegisterRoutes.register.route, RegisterRoutes.register.arguments) { ScreenNavHandler(nav, {}, 6)(it, currentComposer, 0) }
        }
        shown("Centro Sur")
        click("Centro Sur")
        click("Continuar")
        waitUntil { route() == RegisterRoutes.register.route }
        val next = nav.currentBackStackEntry!!.arguments!!.getParcelable<RegisterData>("dataToRegister")
        // Only the centre changes: the data passed in is forwarded with centre 2, Centro Sur.
        assertEquals(data.copy(center = CenterRegisterInfo(2, "Centro Sur")), next)
    }

    @Test
    fun registrationWithoutACentreShowsTheErrorAndBackLeaves() {
        open(6)
        shown("Centro Norte")
        click("Continuar")
        shown("No se ha podido elegir el centro")
        click("Volver")
        // Without dataToRegister, Continuar shows the error, and Volver then calls the exit lambda
        // once.
        assertEquals(1, exits)
    }

    @Test
    fun rewardProductRedeemViewAndProgramItemShowTheirData() {
        // Each open replaces the content and navigates again, so one test checks four kinds in
        // turn.
        open(8, bundleOf("rewardProduct" to RewardRedeemProduct(300, 5, "Toalla"), "currentPoints" to 120))
        listOf("Toalla", "300 puntos", "Tus puntos: 120").forEach { compose.onNodeWithText(it).assertExists() }
        // With 120 points against a cost of 300, the redeem button is disabled and reads Puntos
        // insuficientes.
        compose.onNodeWithText("Puntos insuficientes").assertIsNotEnabled()
        open(12, bundleOf("redeemViewData" to RedeemViewData("Batido", "QX-7")))
        compose.onNodeWithText("QX-7").assertExists()
        open(14, bundleOf("programItemDetail" to ProgramItemDetailsDto("Fuerza", "Tres series")))
        compose.onNodeWithText("Tres series").assertExists()
        open(16, bundleOf("exerciseValidated" to WorkoutExerciseItem(3, "Remo")))
        compose.onNodeWithText("Remo").assertExists()
    }

    @Test
    fun ambassadorAndReferralOpenTheirLinksAndABlankAddressOpensNothing() {
        open(9, bundleOf("urlAmbassador" to BasicValue("https://tgapp.es/embajador")))
        click("Abrir enlace")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://tgapp.es/embajador", started.action to started.dataString)
        // Navigating again with a BasicValue holding null keeps kind 9 and shows that a missing
        // link starts no activity.
        navigate(bundleOf("urlAmbassador" to BasicValue(null)))
        click("Abrir enlace")
        assertNull(shadowOf(activity).nextStartedActivity)

        open(10, bundleOf("referralData" to ReferralData("ANA-42", "https://tgapp.es/qr/ANA-42")))
        click("Abrir enlace")
        assertEquals("https://tgapp.es/qr/ANA-42", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun exerciseDetailShowsItsTitleAndBackGoesBack() {
        open(15, bundleOf("idExercise" to BasicValue("7"), "titleExercise" to BasicValue("Sentadilla")))
        compose.onNodeWithText("Sentadilla").assertExists()
        click("Volver")
        // Volver on kind 15 pops back to start without calling the exit lambda.
        assertEquals("start" to 0, route() to exits)
    }

    @Test
    fun virtualClassJoinsItsLiveStreamInTheBrowser() {
        val stream = "https://tgapp.es/embed/live_stream?channel=9"
        // host is called directly because kind 4 of ScreenActionHandler draws the virtual class;
        // Continuar opens the stream in WebViewActivity through its URL_CUSTOM extra.
        host(bundleOf("virtualClassDetails" to Video("Pilates en directo", stream))) { ScreenActionHandler(nav, 4)(it, currentComposer, 0) }
        click("Continuar")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name to stream, started.component?.className to started.getStringExtra("URL_CUSTOM"))
    }

    @Test
    fun templatesOpenTheWorkoutOrProgramRoute() {
        // Kind 15 only gives the NavHost a screen; the template routes are added so the direct
        // calls below can navigate to them.
        open(15) {
            composable(Routes.workoutTemplate.route) {}
            composable(Routes.programTemplate.route) {}
        }
        // Called as a plain function, kind 5 opens the workout template route with the first
        // argument as idWorkout.
        ScreenActionHandler(nav, 5)("w9", true, false)
        assertEquals(Routes.workoutTemplate.route to "w9", route() to arg("idWorkout"))
        // Kind 6 opens the program template route, whose assigned argument reads "true" for these
        // inputs.
        ScreenActionHandler(nav, 6)("p4", false, true)
        assertEquals(Routes.programTemplate.route to "true", route() to arg("assigned"))
    }
}

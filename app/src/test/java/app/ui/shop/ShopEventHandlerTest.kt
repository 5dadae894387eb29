package app.ui.shop

import actions.DeferredAction
import addreplace.ActivitySportViewHolder
import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.widget.CheckBox
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Lifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import api.ApiClient
import app.notification.ui.NotificationHistoryState
import app.workout.SeriesEditorViewModel
import app.workout.WorkoutNameViewModel
import app.workout.WorkoutPickerViewModel
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.uimodel.rewards.redeem.RewardRedeemProduct
import com.zalnerix.common.entities.uimodel.workout.program.SportDistanceType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import com.zalnerix.workout.activities.SeeWorkoutActivity
import crop.CropImageRequest
import crop.CropShape
import databinding.ItemFilterCheckboxBinding
import device.PermissionStatus
import exercisefilter.ExerciseFilterViewHolder
import exercisefilter.FilterSelection
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.DiaryActivityState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import permissions.PermissionsViewModel
import phoneprefix.PhonePrefixViewModel
import photo.PhotoViewModel
import preferences.MemberPreferences
import profile.OpenProfileLinkEvent
import profile.ProfileViewModel
import repositories.SettingsRepository
import reservations.ReservationViewModel
import schedule.ScheduleViewModel
import series.SeriesDialogState
import series.SeriesUpdate
import session.SessionViewModel
import sessionstatus.SessionStatus
import stubs.backend.BackendServer
import stubs.backend.ShopRoutes
import tabroutes.TabItemKeys
import tickets.TicketsViewModel
import webcontent.WebContentViewModel
import workout.sheet.WorkoutSeriesViewModel
import workouthours.WorkoutHoursState
import java.time.Duration

/** ShopEventHandler's modes, each built as the screen that owns it builds it, and the rewards' buttons and dialog actions. */
@RunWith(RobolectricTestRunner::class)
class ShopEventHandlerTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context get() = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val api = ApiClient("http://127.0.0.1:${BackendServer.PORT}/")
    private val screen = lazy { Robolectric.buildActivity(ComponentActivity::class.java).setup() }
    private val activity get() = screen.value.get()

    @Before
    fun startBackend() = BackendServer.start()

    @After
    fun tearDown() {
        if (screen.isInitialized()) screen.value.close()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    private fun waitUntil(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    private fun show(content: @Composable () -> Unit) {
        activity.setContent(content = content)
        compose.waitForIdle()
    }

    /** What the crop screen's launcher was asked for. */
    private class CropLauncher : ActivityResultLauncher<CropImageRequest>() {
        val requests = mutableListOf<CropImageRequest>()
        override fun launch(input: CropImageRequest, options: ActivityOptionsCompat?) { requests += input }
        override fun unregister() = Unit
        override val contract: ActivityResultContract<CropImageRequest, *> get() = throw UnsupportedOperationException()
    }

    @Test
    fun cameraPhotoIsCroppedInTheShapeOfItsUse() {
        val launcher = CropLauncher()
        val photo = PhotoViewModel()
        ShopEventHandler(photo, 0, launcher).invoke(true)
        val uri = Uri.parse("file:///photo.jpg")
        photo.imageUri = uri
        ShopEventHandler(photo, 0, launcher).invoke(false)
        ShopEventHandler(photo, 0, launcher).invoke(true)
        val profile = ProfileViewModel(SettingsRepository(api, MemberPreferences(context.getSharedPreferences("m", 0))))
        profile.photoUri = uri
        ShopEventHandler(profile, 7, launcher).invoke(true)
        assertEquals(listOf(CropImageRequest(uri, CropShape.IMAGE_SQUARE_SHAPE), CropImageRequest(uri, CropShape.PROFILE_TYPE_SHAPE)), launcher.requests)
    }

    @Test
    fun croppedProfilePhotoOpensTheProfileLinkOrWarns() {
        val settings = SettingsRepository(api, MemberPreferences(context.getSharedPreferences("m", 0)))
        assertTrue(runBlocking { settings.fetch() })
        val profile = ProfileViewModel(settings)
        ShopEventHandler(profile, 6, activity).invoke(Uri.parse("CLOSE_VIEW"))
        ShopEventHandler(profile, 6, activity).invoke(Uri.parse("file:///crop.jpg"))
        assertEquals(OpenProfileLinkEvent("Ana García", "file:///crop.jpg"), runBlocking { profile.events.flow.first() })
        ShopEventHandler(profile, 6, activity).invoke(null as Uri?)
        assertEquals(context.getString(R.string.unexpected_response), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun webPageLoadsWhenTheScreenIsCreated() {
        val web = WebContentViewModel()
        ShopEventHandler(web, 1, "https://example.org/").invoke(Lifecycle.Event.ON_START)
        assertNull(web.url.value)
        ShopEventHandler(web, 1, "https://example.org/").invoke(Lifecycle.Event.ON_CREATE)
        assertEquals("https://example.org/", web.url.value)
    }

    @Test
    fun phonePrefixesLoadWithTheDeviceCountryAndACountryIsChosen() {
        val prefixes = PhonePrefixViewModel()
        ShopEventHandler(prefixes, 3, context).invoke(Lifecycle.Event.ON_RESUME)
        waitUntil { prefixes.selected.value != null }
        assertEquals(5, prefixes.prefixes.value.size)
        assertEquals("+1", prefixes.selected.value!!.prefix)
        val pickerShown = mutableStateOf(true)
        ShopEventHandler(prefixes, 2, pickerShown).invoke(prefixes.prefixes.value.first { it.code == "ES" })
        waitUntil { prefixes.selected.value!!.prefix == "+34" }
        assertEquals(false, pickerShown.value)
        ShopEventHandler(prefixes, 3, context).invoke(Lifecycle.Event.ON_RESUME)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("+34", prefixes.selected.value!!.prefix)
    }

    @Test
    fun historyTabAndDiaryRoutesAreAdded() {
        var diaryClosed = false
        lateinit var navigate: (String) -> Unit
        show {
            val controller = rememberNavController()
            navigate = { controller.navigate(it) }
            NavHost(controller, TabItemKeys.main) {
                ShopEventHandler(NotificationHistoryState("Clase cancelada"), 4, {}).invoke(this)
                ShopEventHandler(DiaryActivityState(), 8, { diaryClosed = true }).invoke(this)
            }
        }
        compose.onNodeWithText("Clase cancelada").assertExists()
        compose.runOnUiThread { navigate("diary") }
        compose.onNodeWithText("Diario").assertExists()
        compose.onNodeWithText("Volver").performClick()
        assertTrue(diaryClosed)
    }

    @Test
    fun scheduleDayIsSelectedAndTheSheetReset() {
        val schedule = ScheduleViewModel()
        val sheet = mutableStateOf<Pair<Boolean, Any?>>(Pair(true, "slot"))
        ShopEventHandler(schedule, 5, sheet).invoke(2.9)
        waitUntil { schedule.selectedDay.value == 2 }
        assertEquals(Pair(false, null), sheet.value)
    }

    @Test
    fun ticketsListShowsTheMembersTickets() {
        val tickets = TicketsViewModel(api)
        show {
            val state = tickets.uiState.collectAsState()
            LazyColumn { ShopEventHandler(state, 9, tickets).invoke(this) }
        }
        compose.onNodeWithText("Mis tickets").assertExists()
        compose.waitUntil(5000) { compose.onAllNodesWithText("Entrada de día").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Bono 10 sesiones").assertExists()
    }

    @Test
    fun productGridShowsEachProductAndHandsOnTheClicked() {
        val products = listOf(Product(1, "Toalla", null, null), Product(2, "Botella", null, null))
        val clicked = mutableListOf<Any?>()
        show { LazyVerticalGrid(GridCells.Fixed(2)) { ShopEventHandler(products, 11, { it: Any? -> clicked += it }).invoke(this) } }
        compose.onNodeWithText("Toalla").assertExists()
        compose.onNodeWithText("Botella").performClick()
        assertEquals(listOf(products[1]), clicked)
    }

    @Test
    fun filterCheckboxesAddAndRemoveTheirChoice() {
        val selection = FilterSelection()
        var changes = 0
        val activities = ActivitySportViewHolder(ItemFilterCheckboxBinding(CheckBox(context)), selection) { changes++ }
        val yoga = com.zalnerix.common.entities.api.training.addreplace.Activity(1, "Yoga")
        activities.bind(yoga)
        activities.binding.checkbox.performClick()
        assertEquals(setOf(yoga), selection.activitiesSelected)
        activities.binding.checkbox.performClick()
        assertTrue(selection.activitiesSelected.isEmpty())
        val exercises = ExerciseFilterViewHolder(ItemFilterCheckboxBinding(CheckBox(context)), selection) { changes++ }
        val strength = ExercisesObjectiveFilterItem(3, "Fuerza")
        exercises.bind(strength)
        exercises.binding.checkbox.performClick()
        assertEquals(setOf(strength), selection.exercisesSelected)
        assertEquals(3, changes)
    }

    @Test
    fun assignedWorkoutOpensInPlaceOfTheCurrentScreen() {
        val screen = Robolectric.buildActivity(SeeWorkoutActivity::class.java).setup().get()
        ShopEventHandler(screen, 17, screen).invoke("w7")
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(SeeWorkoutActivity::class.java.name, opened.component!!.className)
        assertEquals("w7", opened.getStringExtra("workoutId"))
        assertEquals(0, opened.getIntExtra("destination", -1))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun distanceResultAndBlankTextFillTheirFields() {
        val distance = mutableStateOf(WorkoutHoursState())
        ShopEventHandler(SportDistanceType.KILOMETERS, 18, distance).invoke(Pair(5, 2))
        assertEquals(WorkoutHoursState(5, "5,2 km"), distance.value)
        val field = mutableStateOf<String?>("x")
        val given = mutableListOf<String?>()
        ShopEventHandler(Pair(field, 40), 19, { it: String? -> given += it }).invoke("   ")
        ShopEventHandler(Pair(field, 40), 19, { it: String? -> given += it }).invoke("Notas")
        assertEquals(listOf(null, "Notas"), given)
        assertEquals("Notas", field.value)
    }

    @Test
    fun reservationIsGivenUpOnlyWhenTheBackendAllows() {
        val reservation = ReservationViewModel(api)
        var runs = 0
        ShopEventHandler(reservation, 20, { runs++ }).invoke(true)
        assertEquals(1, runs)
        ShopEventHandler(reservation, 20, { runs++ }).invoke(false)
        waitUntil { runs == 2 }
        ShopRoutes.reservationAllowed = false
        try {
            ShopEventHandler(reservation, 20, { runs++ }).invoke(false)
            waitUntil { BackendServer.requests.count { it == "GET /reservations/check" } == 2 }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            assertEquals(2, runs)
        } finally {
            ShopRoutes.reservationAllowed = true
        }
        DeferredAction({ runs++ }, 17).invoke()
        assertEquals(3, runs)
    }

    @Test
    fun exerciseBankItemToggleHandsOnTheChoice() {
        val item = ExerciseBankItem(4)
        val given = mutableListOf<Pair<Boolean, ExerciseBankItem>>()
        ShopEventHandler({ it: Pair<Boolean, ExerciseBankItem> -> given += it }, 21, item).invoke(true)
        assertEquals(listOf(Pair(true, item)), given)
    }

    @Test
    fun workoutNameIsKeptAndThePickerLoadsOrHandsOnTheChoice() {
        val name = WorkoutNameViewModel()
        val text = mutableStateOf("")
        ShopEventHandler(name, 22, text).invoke("Piernas")
        assertEquals("Piernas", name.name.value)
        val picker = WorkoutPickerViewModel(api)
        val picked = mutableListOf<String>()
        ShopEventHandler(picker, 23, { it: String -> picked += it }).invoke(null as String?)
        waitUntil { picker.workouts.value.size == 2 }
        ShopEventHandler(picker, 23, { it: String -> picked += it }).invoke("w2")
        assertEquals(listOf("w2"), picked)
        assertTrue(picker.workouts.value.isEmpty())
    }

    @Test
    fun seriesDialogUpdatesAndSavesTheSeries() {
        val series = WorkoutSeriesViewModel().apply { this.series.value = listOf(WorkoutSeries(1), WorkoutSeries(2)) }
        val dialog = mutableStateOf<Any?>(SeriesDialogState(true))
        ShopEventHandler(series, 24, dialog).invoke(SeriesUpdate(WorkoutSeries(2, 12.5)))
        waitUntil { series.series.value[1].volumenValue == 12.5 }
        assertEquals(SeriesDialogState(), dialog.value)
        val saved = mutableListOf<WorkoutSeries>()
        ShopEventHandler({ it: WorkoutSeries -> saved += it }, 27, SeriesEditorViewModel(WorkoutSeries(1))).invoke(WorkoutSeries(1, 20.0))
        assertEquals(listOf(WorkoutSeries(1, 20.0)), saved)
    }

    @Test
    fun permissionResultAndSessionErrorSetTheirStatus() {
        val permissions = PermissionsViewModel().apply { setStatus(PermissionStatus.SOME_OR_ALL_PERMISSIONS_REVOCATED) }
        val given = mutableListOf<PermissionStatus>()
        ShopEventHandler(permissions, 26, { it: PermissionStatus -> given += it }).invoke(PermissionStatus.SOME_OR_ALL_PERMISSIONS_REVOCATED_PERMANENT)
        assertEquals(PermissionStatus.PERMISSIONS_NOT_CONSULTED, permissions.status.value)
        assertEquals(listOf(PermissionStatus.SOME_OR_ALL_PERMISSIONS_REVOCATED_PERMANENT), given)
        val session = SessionViewModel()
        ShopEventHandler(session, 28, null).invoke(null as Throwable?)
        assertNull(session.status.value)
        ShopEventHandler(session, 28, null).invoke(IllegalStateException())
        assertEquals(SessionStatus.ERROR, session.status.value)
    }

    @Test
    fun redeemButtonFollowsStockAndPoints() {
        var redeemed = 0
        show {
            androidx.compose.foundation.layout.Column {
                for (product in listOf(RewardRedeemProduct(10, 0), RewardRedeemProduct(50, 3), RewardRedeemProduct(500, 3))) {
                    RedeemProductContent(100, product, 0xFF2E7D32L shl 32, 0xFFFFFFFFL shl 32) { redeemed++ }.invoke(currentComposer, 0)
                }
            }
        }
        compose.onAllNodesWithText("Canjear")[0].assertIsNotEnabled()
        compose.onAllNodesWithText("Canjear")[1].assertIsEnabled().performClick()
        compose.onNodeWithText("Puntos insuficientes").assertIsNotEnabled()
        assertEquals(1, redeemed)
    }

    @Test
    fun dialogActionsRunAndResetTheirState() {
        val runs = mutableListOf<Any?>()
        val flag = mutableStateOf<Any?>(true)
        ActionWithStateUpdate({ runs += flag.value }, flag, 0).invoke()
        ActionWithStateUpdate({ runs += flag.value }, flag, 10).invoke()
        ActionWithStateUpdate({ runs += flag.value }, flag, 3).invoke()
        assertEquals(listOf(true, false, false), runs)
        val list = mutableStateOf<Any?>(mutableStateListOf(1, 2))
        ActionWithStateUpdate({}, list, 6).invoke()
        val map = mutableStateOf<Any?>(mutableStateMapOf(1 to 2))
        ActionWithStateUpdate({}, map, 8).invoke()
        assertTrue((list.value as List<*>).isEmpty() && (map.value as Map<*, *>).isEmpty())
        val pending = mutableStateOf<Any?>("pendiente")
        ActionWithStateUpdate({ runs += "run" }, pending, 11).invoke()
        ActionWithStateUpdate({ runs += "run" }, pending, 11).invoke()
        assertEquals(listOf(true, false, false, "run"), runs)
        assertNull(pending.value)
    }
}

/*
 * Exercises ShopEventHandler, built from a first value, a mode number and a second value and then
 * invoked with the event its screen delivers. Each mode is given the same kind of owner a screen
 * would pass: view models, Compose state, nav graph builders, lazy list scopes, launchers or
 * activities. Composable cases are shown on a Robolectric ComponentActivity through show, while
 * the compose rule only finds nodes and waits for idle. Network-backed modes use an ApiClient
 * aimed at the local BackendServer port, and their effects are awaited with waitUntil. The last
 * two tests cover RedeemProductContent and ActionWithStateUpdate, which reset dialog state by kind
 * number.
 */
package app.ui.shop

import addreplace.ActivitySportViewHolder
import android.content.Context
import android.net.Uri
import android.os.Looper
import android.widget.CheckBox
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.*
import androidx.compose.runtime.*
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Lifecycle
import androidx.navigation.compose.*
import androidx.test.core.app.ApplicationProvider
import api.ApiClient
import app.notification.ui.NotificationHistoryState
import app.workout.*
import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.common.entities.api.training.addreplace.*
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.uimodel.rewards.redeem.RewardRedeemProduct
import com.zalnerix.common.entities.uimodel.workout.program.SportDistanceType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import com.zalnerix.workout.activities.SeeWorkoutActivity
import crop.*
import databinding.ItemFilterCheckboxBinding
import device.PermissionStatus.*
import exercisefilter.*
import app.data.AccountRepository
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.DiaryActivityDetails
import model.DiaryActivityState
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import permissions.PermissionsViewModel
import phoneprefix.PhonePrefixViewModel
import photo.PhotoViewModel
import preferences.MemberPreferences
import preferences.SessionToken
import profile.*
import repositories.SettingsRepository
import reservations.ReservationViewModel
import schedule.ScheduleViewModel
import series.*
import session.SessionViewModel
import sessionstatus.SessionStatus
import stubs.backend.*
import testing.waitUntil
import tickets.TicketsViewModel
import webcontent.WebContentViewModel
import workout.sheet.WorkoutSeriesViewModel
import workouthours.WorkoutHoursState

/** ShopEventHandler's modes, each built as the screen that owns it builds it; the redeem button; the dialog actions. */
@RunWith(RobolectricTestRunner::class)
class ShopEventHandlerTest {
    /**
     * An empty compose rule starts no activity of its own; content goes onto screen's activity via
     * show, and the rule supplies node finders and idling.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val context get() = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * Every model in the test shares this client, so requests counted by BackendServer come from
     * it.
     */
    private val api = ApiClient("http://127.0.0.1:${BackendServer.PORT}/")
    private val screen = lazy { Robolectric.buildActivity(ComponentActivity::class.java).setup() }
    /**
     * Builds ProfileViewModel by hand rather than through Koin; SessionToken and MemberPreferences
     * both sit on the same "p" preferences file.
     */
    private fun profile() = context.getSharedPreferences("p", Context.MODE_PRIVATE).let { ProfileViewModel(AccountRepository(api, SessionToken(it)), SettingsRepository(api, MemberPreferences(it))) }

    @Before
    fun startBackend() = BackendServer.start()

    @After
    fun tearDown() {
        // Closes the activity only if a test actually built it; checking isInitialized avoids
        // building one here.
        if (screen.isInitialized()) screen.value.close()
        // reservationAllowed is shared server state, so it goes back to true for later tests.
        ShopRoutes.reservationAllowed = true
        // Runs anything still posted to the main looper before Koin is stopped.
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    /**
     * Only builds the handler; each test then invokes it with the value the screen would send.
     */
    private fun h(first: Any?, mode: Int, second: Any?) = ShopEventHandler(first, mode, second)

    private fun show(content: @Composable () -> Unit) {
        screen.value.get().setContent(content = content)
        // Waiting for idle makes sure composition has finished before any node is looked up.
        compose.waitForIdle()
    }

    @Test
    fun photoIsCroppedInItsShape() {
        val requests = mutableListOf<CropImageRequest>()
        // The fake launcher only records requests; its contract getter throws, so the test fails
        // if a mode ever reads it.
        val launcher = object : ActivityResultLauncher<CropImageRequest>() {
            override fun launch(input: CropImageRequest, options: ActivityOptionsCompat?) { requests += input }
            override fun unregister() = Unit
            override val contract get() = throw UnsupportedOperationException()
        }
        val photo = PhotoViewModel()
        val uri = Uri.parse("file:///photo.jpg")
        photo.imageUri = uri
        // With false, mode 0 must not launch anything; only the true call adds the square-shaped
        // request.
        h(photo, 0, launcher).invoke(false)
        h(photo, 0, launcher).invoke(true)
        // Mode 7 on a profile model crops its photoUri in the profile shape, so exactly two
        // requests are expected in all.
        h(profile().apply { photoUri = uri }, 7, launcher).invoke(true)
        assertEquals(listOf(CropImageRequest(uri, CropShape.IMAGE_SQUARE_SHAPE), CropImageRequest(uri, CropShape.PROFILE_TYPE_SHAPE)), requests)
    }

    @Test
    fun croppedProfilePhoto() {
        val profile = profile()
        val activity = screen.value.get()
        val event = runBlocking {
            // The settings fetch must succeed first, because the emitted event carries the
            // member's name from those settings.
            assertTrue(profile.settingsRepository.fetch())
            // UNDISPATCHED starts collecting before the handler runs, so the first event is not
            // missed; the CLOSE_VIEW URI must emit nothing, leaving the crop URI as that first
            // event.
            async(start = CoroutineStart.UNDISPATCHED) { profile.events.first() }.also {
                h(profile, 6, activity).invoke(Uri.parse("CLOSE_VIEW"))
                h(profile, 6, activity).invoke(Uri.parse("file:///crop.jpg"))
            }.await()
        }
        assertEquals(OpenProfileLinkEvent("Ana García", "file:///crop.jpg"), event)
        // A null URI produces no event and shows an error toast instead.
        h(profile, 6, activity).invoke(null as Uri?)
        assertEquals("Respuesta inesperada", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun webPageLoadsOnCreate() {
        val web = WebContentViewModel()
        // Mode 1 ignores ON_START and sets the URL only on ON_CREATE.
        h(web, 1, "https://example.org/").invoke(Lifecycle.Event.ON_START)
        assertNull(web.url.value)
        h(web, 1, "https://example.org/").invoke(Lifecycle.Event.ON_CREATE)
        assertEquals("https://example.org/", web.url.value)
    }

    @Test
    fun phonePrefixChosen() {
        val prefixes = PhonePrefixViewModel()
        // Mode 3 loads the prefixes on ON_RESUME, and the default selection is expected to become
        // +1.
        h(prefixes, 3, context).invoke(Lifecycle.Event.ON_RESUME)
        waitUntil { prefixes.selected.value?.prefix == "+1" }
        val pickerShown = mutableStateOf(true)
        // Mode 2 selects the Spanish entry, expected to give +34, and closes the picker by setting
        // its state to false.
        h(prefixes, 2, pickerShown).invoke(prefixes.prefixes.value.first { it.code == "ES" })
        waitUntil { prefixes.selected.value!!.prefix == "+34" }
        assertFalse(pickerShown.value)
    }

    @Test
    fun historyAndDiaryRoutes() {
        var diaryClosed = false
        lateinit var navigate: (String) -> Unit
        show {
            val controller = rememberNavController()
            navigate = { controller.navigate(it) }
            // Modes 4 and 8 add destinations to this graph builder. The notification text is found
            // without navigating, so mode 4's destination must be the start route.
            NavHost(controller, tabroutes.TabItemKeys.main) {
                h(NotificationHistoryState("Clase cancelada"), 4, {}).invoke(this)
                h(DiaryActivityState(DiaryActivityDetails("s1", 1)), 8, { diaryClosed = true }).invoke(this)
            }
        }
        compose.onNodeWithText("Clase cancelada").assertExists()
        // Navigation is run on the UI thread; clicking the back text on the diary destination must
        // call the close lambda given to mode 8.
        compose.runOnUiThread { navigate("diary_activity") }
        compose.onNodeWithText("Atrás").performClick()
        assertTrue(diaryClosed)
    }

    @Test
    fun scheduleDaySelected() {
        val schedule = ScheduleViewModel(api)
        val sheet = mutableStateOf<Pair<Boolean, Any?>>(Pair(true, "slot"))
        // 2.9 is expected to select day 2, so the value is truncated rather than rounded, and the
        // sheet pair is reset to (false, null).
        h(schedule, 5, sheet).invoke(2.9)
        waitUntil { schedule.selectedDay.value == 2 }
        assertEquals(Pair(false, null), sheet.value)
    }

    @Test
    fun ticketsList() {
        val tickets = TicketsViewModel(api)
        show {
            val state = tickets.uiState.collectAsState()
            // Mode 9 emits the list's items into this LazyColumn; the header is there at once, and
            // the tickets appear after the server responds, hence the 30-second wait.
            LazyColumn { h(state, 9, tickets).invoke(this) }
        }
        compose.onNodeWithText("Mis tickets").assertExists()
        compose.waitUntil(30_000) { compose.onAllNodesWithText("Entrada de día").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Bono 10 sesiones").assertExists()
    }

    @Test
    fun productGrid() {
        val products = listOf(Product(1, "Toalla", null, null), Product(2, "Botella", null, null))
        val clicked = mutableListOf<Any?>()
        // Mode 11 fills the grid with one cell per product; clicking a cell passes that product
        // unchanged to the callback.
        show { LazyVerticalGrid(GridCells.Fixed(2)) { h(products, 11, { it: Any? -> clicked += it }).invoke(this) } }
        compose.onNodeWithText("Toalla").assertExists()
        compose.onNodeWithText("Botella").performClick()
        assertEquals(listOf(products[1]), clicked)
    }

    @Test
    fun filterCheckboxes() {
        val selection = FilterSelection()
        var changes = 0
        val activities = ActivitySportViewHolder(ItemFilterCheckboxBinding(CheckBox(context)), selection) { changes++ }
        val yoga = Activity(1, "Yoga")
        activities.bind(yoga)
        // Two clicks select and then clear the same activity, so the selection set toggles rather
        // than only adding.
        activities.binding.checkbox.performClick()
        assertEquals(setOf(yoga), selection.activitiesSelected)
        activities.binding.checkbox.performClick()
        assertTrue(selection.activitiesSelected.isEmpty())
        val exercises = ExerciseFilterViewHolder(ItemFilterCheckboxBinding(CheckBox(context)), selection) { changes++ }
        val strength = ExercisesObjectiveFilterItem(3, "Fuerza")
        exercises.bind(strength)
        exercises.binding.checkbox.performClick()
        assertEquals(setOf(strength), selection.exercisesSelected)
        // Three is two activity clicks plus one exercise click, so the change listener fires on
        // unchecking as well as on checking.
        assertEquals(3, changes)
    }

    @Test
    fun assignedWorkoutOpens() {
        val current = Robolectric.buildActivity(SeeWorkoutActivity::class.java).setup().get()
        // Mode 17 restarts SeeWorkoutActivity for the given id with destination 0 and finishes the
        // current one.
        h(current, 17, current).invoke("w7")
        val opened = shadowOf(current).nextStartedActivity
        assertEquals(SeeWorkoutActivity::class.java.name, opened.component!!.className)
        assertEquals("w7", opened.getStringExtra("workoutId"))
        assertEquals(0, opened.getIntExtra("destination", -1))
        assertTrue(current.isFinishing)
    }

    @Test
    fun distanceAndBlankText() {
        val distance = mutableStateOf(WorkoutHoursState())
        // The pair (5, 2) in kilometres is expected to give whole value 5 and the text "5,2 km",
        // joining the two parts with a decimal comma.
        h(SportDistanceType.KILOMETERS, 18, distance).invoke(Pair(5, 2))
        assertEquals(WorkoutHoursState(5, "5,2 km"), distance.value)
        val field = mutableStateOf<String?>("x")
        val given = mutableListOf<String?>()
        // Blank text passes null to the callback without replacing the field; non-blank text both
        // sets the field and is passed on.
        h(Pair(field, 40), 19, { it: String? -> given += it }).invoke("   ")
        h(Pair(field, 40), 19, { it: String? -> given += it }).invoke("Notas")
        assertEquals(listOf(null, "Notas"), given)
        assertEquals("Notas", field.value)
    }

    @Test
    fun reservationCheckedByBackend() {
        val reservation = ReservationViewModel(api)
        var runs = 0
        // With true the block runs without asking the server; only the two false calls send GET
        // /reservations/check, which is why the count waited for below is 2.
        h(reservation, 20, { runs++ }).invoke(true)
        h(reservation, 20, { runs++ }).invoke(false)
        waitUntil { runs == 2 }
        ShopRoutes.reservationAllowed = false
        h(reservation, 20, { runs++ }).invoke(false)
        waitUntil { BackendServer.requests.count { it == "GET /reservations/check" } == 2 }
        // Idling the looper lets any posted callback from the refused check run, so runs staying
        // at 2 shows the block was not called.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, runs)
    }

    @Test
    fun exerciseBankToggle() {
        val given = mutableListOf<Pair<Boolean, ExerciseBankItem>>()
        // Mode 21 passes the toggle flag and the item to the function as one pair.
        h({ it: Pair<Boolean, ExerciseBankItem> -> given += it }, 21, ExerciseBankItem(4)).invoke(true)
        assertEquals(listOf(Pair(true, ExerciseBankItem(4))), given)
    }

    @Test
    fun workoutNameAndPicker() {
        val name = WorkoutNameViewModel()
        h(name, 22, mutableStateOf("")).invoke("Piernas")
        assertEquals("Piernas", name.name.value)
        val picker = WorkoutPickerViewModel(api)
        val picked = mutableListOf<String>()
        // With null, mode 23 loads the workout list; a chosen id is forwarded to the callback and
        // the list is then cleared.
        h(picker, 23, { it: String -> picked += it }).invoke(null as String?)
        waitUntil { picker.workouts.value.size == 2 }
        h(picker, 23, { it: String -> picked += it }).invoke("w2")
        assertEquals(listOf("w2"), picked)
        assertTrue(picker.workouts.value.isEmpty())
    }

    @Test
    fun seriesUpdateAndSave() {
        val series = WorkoutSeriesViewModel().apply { series.value = listOf(WorkoutSeries(1), WorkoutSeries(2)) }
        val dialog = mutableStateOf<Any?>(SeriesDialogState(true))
        // Mode 24 replaces the series at index 1 with the updated one (12.5) and resets the dialog
        // state to its default.
        h(series, 24, dialog).invoke(SeriesUpdate(WorkoutSeries(2, 12.5)))
        waitUntil { series.series.value[1].volumenValue == 12.5 }
        assertEquals(SeriesDialogState(), dialog.value)
        val saved = mutableListOf<WorkoutSeries>()
        // Mode 27 hands the edited series to the save function as it is.
        h({ it: WorkoutSeries -> saved += it }, 27, SeriesEditorViewModel(WorkoutSeries(1))).invoke(WorkoutSeries(1, 20.0))
        assertEquals(listOf(WorkoutSeries(1, 20.0)), saved)
    }

    @Test
    fun permissionAndSessionStatus() {
        val permissions = PermissionsViewModel().apply { setStatus(SOME_OR_ALL_PERMISSIONS_REVOCATED) }
        val given = mutableListOf<device.PermissionStatus>()
        // Mode 26 resets the model's status to PERMISSIONS_NOT_CONSULTED and forwards the new
        // status to the callback.
        h(permissions, 26, { it: device.PermissionStatus -> given += it }).invoke(SOME_OR_ALL_PERMISSIONS_REVOCATED_PERMANENT)
        assertEquals(PERMISSIONS_NOT_CONSULTED, permissions.status.value)
        assertEquals(listOf(SOME_OR_ALL_PERMISSIONS_REVOCATED_PERMANENT), given)
        val session = SessionViewModel()
        // A null throwable leaves the session status null; any exception sets it to ERROR.
        h(session, 28, null).invoke(null as Throwable?)
        assertNull(session.status.value)
        h(session, 28, null).invoke(IllegalStateException())
        assertEquals(SessionStatus.ERROR, session.status.value)
    }

    @Test
    fun redeemButtonFollowsStockAndPoints() {
        var redeemed = 0
        show {
            Column {
                for (product in listOf(RewardRedeemProduct(10, 0), RewardRedeemProduct(50, 3), RewardRedeemProduct(500, 3))) {
                    // The colours are shifted left by 32 because a Compose sRGB colour keeps its
                    // ARGB in the upper half of its packed Long. The call returns a composable
                    // lambda, invoked here with the current composer and 0 as its change flags.
                    RedeemProductContent(100, product, 0xFF2E7D32L shl 32, 0xFFFFFFFFL shl 32) { redeemed++ }.invoke(currentComposer, 0)
                }
            }
        }
        // Buttons are matched by position in composition order: the first product is disabled and
        // the second is enabled and clickable.
        compose.onAllNodesWithText("Canjear")[0].assertIsNotEnabled()
        compose.onAllNodesWithText("Canjear")[1].assertIsEnabled().performClick()
        // The third product's button shows a different label and stays disabled, so only one click
        // counts.
        compose.onNodeWithText("Puntos insuficientes").assertIsNotEnabled()
        assertEquals(1, redeemed)
    }

    @Test
    fun dialogActionsResetState() {
        val runs = mutableListOf<Any?>()
        val flag = mutableStateOf<Any?>(true)
        // Kind 0 runs the action before touching the state, so it sees true; the following runs of
        // kinds 10 and 3 see false, so kind 0 must have cleared the flag.
        ActionWithStateUpdate({ runs += flag.value }, flag, 0).invoke()
        ActionWithStateUpdate({ runs += flag.value }, flag, 10).invoke()
        ActionWithStateUpdate({ runs += flag.value }, flag, 3).invoke()
        val list = mutableStateOf<Any?>(mutableStateListOf(1, 2))
        // Kinds 6 and 8 empty the list and map held in the state, in place.
        ActionWithStateUpdate({}, list, 6).invoke()
        val map = mutableStateOf<Any?>(mutableStateMapOf(1 to 2))
        ActionWithStateUpdate({}, map, 8).invoke()
        assertTrue((list.value as List<*>).isEmpty() && (map.value as Map<*, *>).isEmpty())
        val pending = mutableStateOf<Any?>("pendiente")
        // Kind 11 runs the action while the state holds a value and then sets it to null, so the
        // second call, finding null, adds no further "run".
        ActionWithStateUpdate({ runs += "run" }, pending, 11).invoke()
        ActionWithStateUpdate({ runs += "run" }, pending, 11).invoke()
        assertEquals(listOf(true, false, false, "run"), runs)
        assertNull(pending.value)
    }
}

/*
 * Starts HomeActivity under Robolectric against BackendServer and checks the diary list. It covers
 * the holder for each component, recycled rows showing their own item, rejection of an unknown
 * view type, and skipping or sending the poll. It also follows the diary row's screen through
 * reloads, day slots and the subscription link. Tests may overwrite DiaryRoutes values, and
 * tearDown puts them back. Every test calls openHome before it reads any view.
 */
package app.diary

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.diary.adapter.ChatHolder
import app.diary.adapter.DiaryAdapter
import app.diary.adapter.DiaryViewHolder
import app.diary.adapter.HeaderHolder
import app.diary.adapter.RewardsHolder
import app.diary.adapter.TrainingHolder
import binding.TrainingBinding
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import com.zalnerix.common.ui.activities.WebViewActivity
import com.zalnerix.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import testing.clickText
import testing.composeTexts
import testing.waitUntil
import stubs.backend.DiaryRoutes

/** The diary on the home tab, from HomeActivity started against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DiaryHomeTest {
    /**
     * Saved so tearDown can restore the shared routes. Without this, a later test would see the
     * twelve training rows set by aRecycledRowShowsItsOwnItem.
     */
    private val defaultDiary = DiaryRoutes.diary
    private val defaultPoll = DiaryRoutes.pendingPoll
    private lateinit var controller: ActivityController<HomeActivity>
    private val home get() = controller.get()
    private val list get() = view<RecyclerView>(R.id.diary_list)

    /**
     * Waits until the view is in the hierarchy, because rows and the poll appear only after
     * asynchronous loading.
     */
    private fun <T : View> view(id: Int): T {
        waitUntil { home.findViewById<T>(id) != null }
        return home.findViewById(id)!!
    }

    @Before
    fun startBackend() = BackendServer.start()

    @After
    fun tearDown() {
        DiaryRoutes.diary = defaultDiary
        DiaryRoutes.pendingPoll = defaultPoll
        // Idling after close lets destroy work run. stopKoin clears the global Koin context so the
        // next test can start its own.
        controller.close()
        ShadowLooper.idleMainLooper()
        stopKoin()
    }

    private fun openHome() {
        controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // setup() takes the activity to resumed, but the rows arrive later from the backend. The
        // wait ends once the adapter holds at least one item.
        waitUntil { (home.findViewById<RecyclerView>(R.id.diary_list)?.adapter?.itemCount ?: 0) > 0 }
    }

    /** The holder showing [position], scrolled into view once the backend's rows have come. */
    private fun row(position: Int): DiaryViewHolder {
        // Scrolls on every poll because RecyclerView only creates holders for laid-out positions.
        // Until layout reaches the position, findViewHolderForAdapterPosition returns null.
        waitUntil { list.scrollToPosition(position); list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position) as DiaryViewHolder
    }

    /**
     * Only the children currently attached, so the result shows which holders are on screen now.
     */
    private fun holders() = list.children.map { list.getChildViewHolder(it) as DiaryViewHolder }.toList()

    @Test
    fun eachItemGetsTheRowOfItsComponent() {
        openHome()
        // Each enum value is used as a position, so the default diary must list the components in
        // enum order. The next line checks that every row's view type equals that value.
        val rows = DiaryComponentEnum.entries.map { row(it.value) }
        assertEquals(DiaryComponentEnum.entries.map { it.value }, rows.map { it.itemViewType })
        assertTrue(rows[DiaryComponentEnum.CHAT.value] is ChatHolder)
        val training = (rows[DiaryComponentEnum.TRAINING.value] as TrainingHolder).binding
        assertEquals("Entrenamiento", training.header.root.text)
        assertEquals("3 ejercicios", training.noItemsText.text)
        // rows[0] is the row of the first enum entry, read as the header.
        assertEquals("Hola, Ana", (rows[0] as HeaderHolder).binding.headerAssistant.text)
        val rewards = rows[DiaryComponentEnum.REWARDS.value] as RewardsHolder
        assertTrue(rewards.composeView.hasComposition)
        // The rewards row hosts Compose, so its text is found through the activity's compose texts
        // and not through a binding.
        assertTrue("120 puntos" in home.composeTexts())
    }

    @Test
    fun aRecycledRowShowsItsOwnItem() {
        // Twelve training items whose titles count up, so position p must show "Día p+1".
        DiaryRoutes.diary = (1..12).joinToString(",", "[", "]") { """{"component": "TRAINING", "title": "Día $it", "text": "$it ejercicios"}""" }
        openHome()
        val created = mutableListOf<DiaryViewHolder>()

        // Jumping between both ends twice forces rows off screen and back, which lets RecyclerView
        // hand out used holders again.
        for (position in listOf(11, 0, 11, 0)) {
            list.scrollToPosition(position)
            ShadowLooper.idleMainLooper()
            created += holders()
        }

        // A holder instance seen in more than one pass makes the list longer than its set. That
        // proves reuse happened.
        assertTrue("rows are reused", created.size > created.toSet().size)
        holders().forEach { holder ->
            val binding: TrainingBinding = (holder as TrainingHolder).binding
            // For example, the holder at position 4 must read "Día 5". A holder still bound to its
            // earlier item would fail here.
            assertEquals("Día ${holder.bindingAdapterPosition + 1}", binding.header.root.text)
        }
    }

    @Test
    fun anUnknownComponentIsRefused() {
        openHome()
        // Calls the adapter directly with view type 42 and expects IllegalArgumentException.
        val error = runCatching { (list.adapter as DiaryAdapter).onCreateViewHolder(list, 42) }.exceptionOrNull()
        assertTrue(error is IllegalArgumentException)
    }

    @Test
    fun aSkippedPollIsNotShownAgain() {
        openHome()
        val skip = view<View>(R.id.poll_skip)
        assertEquals("¿Qué te pareció la clase?", view<TextView>(R.id.poll_question).text)

        skip.performClick()
        waitUntil { home.findViewById<View>(R.id.poll_skip) == null }

        // Only the most recent skipped id is compared, so ids left in the shared list by other
        // tests do not matter.
        assertEquals(listOf(7), DiaryRoutes.skippedPolls.toList().takeLast(1))
    }

    @Test
    fun aSentPollCarriesTheAnswer() {
        openHome()
        view<View>(R.id.poll_send).performClick()
        // Idle, sleep, idle gives any request from the blank send time to finish. The poll must
        // still be there afterwards.
        ShadowLooper.idleMainLooper()
        Thread.sleep(200)
        ShadowLooper.idleMainLooper()
        assertTrue("a blank answer is refused", home.findViewById<View>(R.id.poll_send) != null)

        view<EditText>(R.id.poll_answer).setText("Muy buena")
        view<View>(R.id.poll_send).performClick()
        waitUntil { home.findViewById<View>(R.id.poll_send) == null }

        assertEquals("Muy buena", DiaryRoutes.pollAnswers.last())
    }

    @Test
    fun theDiaryRowOpensItsActivityAndLoadsItOnResume() {
        openHome()
        // Cleared after opening, so only requests caused by this test are counted.
        DiaryRoutes.activityRequests.clear()

        row(DiaryComponentEnum.DIARY.value).itemView.performClick()
        waitUntil { "Yoga" in home.composeTexts() }

        assertEquals(listOf("s1?type=ACTIVITY"), DiaryRoutes.activityRequests)
        // After the row's first request, resuming adds one more and "Recargar" adds another, which
        // makes three.
        controller.pause().resume()
        home.clickText("Recargar")
        waitUntil { DiaryRoutes.activityRequests.size == 3 }
    }

    @Test
    fun aDayShowsItsSlotsAndAChosenSlotReachesTheViewModel() {
        openHome()
        row(DiaryComponentEnum.DIARY.value).itemView.performClick()
        waitUntil { "2026-12-18" in home.composeTexts() }

        home.clickText("2026-12-18")
        waitUntil { "18:00 - 19:00" in home.composeTexts() }
        home.clickText("18:00 - 19:00")
        waitUntil { "Hora elegida: 18:00" in home.composeTexts() }
    }

    @Test
    fun theSubscriptionOpensThenTheActivityReloads() {
        openHome()
        row(DiaryComponentEnum.DIARY.value).itemView.performClick()
        waitUntil { "Yoga" in home.composeTexts() }
        // Cleared once the screen has loaded, so the wait below counts only the request made after
        // the subscription link.
        DiaryRoutes.activityRequests.clear()

        home.clickText("Ver suscripción")

        // nextStartedActivity takes the intent recorded by the shadow activity.
        val intent: Intent = shadowOf(home).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)
        assertEquals("http://127.0.0.1:18080/subscriptions/sub-9", intent.getStringExtra("URL_CUSTOM"))
        waitUntil { DiaryRoutes.activityRequests == listOf("s1?type=ACTIVITY") }
    }
}

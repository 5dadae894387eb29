/*
 * Draws shared content lambdas in a bare ComponentActivity and clicks them through the semantics
 * helpers from testing, recording each callback's argument in got. show places the given
 * (Composer, Int) -> Unit parts in a Column and idles the main looper for one second so they
 * compose. click finds the clickable ancestor of a text and invokes its OnClick action. Other
 * tests call link openers, keyboard handlers and state handlers directly, without drawing
 * anything.
 */
package ui.composeLambdas

import destinations.LinkOpener
import access.AccessScreenModel
import android.net.Uri
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.*
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.*
import android.os.Looper
import testing.closeScreen
import testing.clickText
import testing.composeTexts
import testing.isEnabled
import java.time.Duration
import app.ui.actions.*
import com.zalnerix.common.ui.activities.WebViewActivity
import components.*
import content.ContentItem
import counterstate.CounterUiState
import exportstate.ExportState
import formstate.*
import schedule.ScheduleViewModel
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import reminders.ReminderMode
import ui.actions.ComposeItemLambda
import ui.actions.StringArgLambda

/** The shared content lambdas drawn in an activity, the links and the handlers. */
@RunWith(RobolectricTestRunner::class)
class ComposeLambdasTest {
    private val host = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    private val activity = host.get()
    private val got = mutableListOf<Any?>()
    /**
     * A typed recording callback; it returns Unit so it fits parameters that expect (Any?) ->
     * Unit.
     */
    private val add = { it: Any? -> got += it; Unit }

    @After fun tearDown() {
        closeScreen(host::close)
        stopKoin()
    }

    private fun show(vararg parts: (Composer, Int) -> Unit) {
        activity.setContent { Column { parts.forEach { it(currentComposer, 0) } } }
        // One second of looper time lets the new content compose before any click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun click(text: String) = activity.clickText(text)

    @Test
    fun linksOpenInTheBrowserOrOutside() {
        val palette = GlobalContext.get().get<customapp.ColorsPalette>()
        // LinkOpener kinds 0 to 2 are tried with a plain link, a link followed by a word, a second
        // link and null, collecting the intent each one starts.
        val started = listOf(0 to "https://tgapp.es/a", 1 to "https://zoom.us/j/1 clave", 1 to "https://tgapp.es/b", 2 to null).map { (kind, url) ->
            LinkOpener(activity, palette, kind)(url)
            shadowOf(activity).nextStartedActivity
        }
        // Kind 0 passes the palette's colour in the CUSTOM_COLOR extra.
        assertEquals("#1565C0", started[0].getStringExtra("CUSTOM_COLOR"))
        // The first kind-1 link opens as view data without the word after the space, while the
        // second kind-1 link is sent in URL_CUSTOM.
        assertEquals("https://zoom.us/j/1" to "https://tgapp.es/b", started[1].dataString to started[2].getStringExtra("URL_CUSTOM"))
        // The intent started for a null link makes WebViewActivity finish at once.
        assertTrue(Robolectric.buildActivity(WebViewActivity::class.java, started[3]).setup().get().isFinishing)
        val page = shadowOf(Robolectric.buildActivity(WebViewActivity::class.java, started[0]).setup().get()).contentView
        // Run with the kind-0 intent, WebViewActivity's content is a WebView that loads the link.
        assertEquals("https://tgapp.es/a", shadowOf(page as android.webkit.WebView).lastLoadedUrl)
    }

    @Test
    fun selectorPickerAndAccessButtonHandOnTheChoice() {
        show(
            ContentLambda(SelectorModel(listOf("Mañana", "Tarde")) { got += it }, 0L, 0L, 0),
            ContentLambda(0L, 0L, AccessScreenModel { got += "registro" }),
            ScreenContentLambda(0, 1, 0L, 0L, add),
        )
        click("Tarde"); click("Aceptar"); click("Registrarme")
        assertEquals(2, activity.composeTexts().count { it == "Aceptar" })
        // The screen holds two Aceptar texts, but clickText acts on the first match only, so got
        // records just the selector's index 1 for Tarde and the access button's registro.
        assertEquals(listOf(1, "registro"), got)
    }

    @Test
    fun buttonBarsSectionsAndCardsRunTheirActions() {
        show(
            ComposeSectionLambda(0L, 0L, { got += "barra" }, 0), ComposeSectionLambda(0L, 0L, EmptyCallbackLambda.EMPTY, 2),
            ComposeTargetLambda(CardItem("Tarjeta"), { got += "abre" }, 0L, 0L, add, 0, 0, 0),
            ComposeTargetLambda(Modifier, Uri.parse("content://foto/1"), { _, _ -> }, 0L, 0L, 0, 0),
            ComposeTargetLambda(ScheduleViewModel(GlobalContext.get().get()), 0L, 0L, { _, _ -> }, "Título" to "Sub", 0, 0, 3),
            ComposeTargetLambda(Modifier, ContentItem("Bloque"), 0L, 0L, { _: Composer, _: Int -> }, 0, 0, 4),
            ComposeActionLambda({ got += "ok" }, "Opción", 0L, 0L, { got += "no" }, add, 0),
        )
        click("Continuar"); click("Tarjeta"); click("Opción"); click("Cancelar")
        // The photo URI is shown as its string, and the schedule and block lambdas show their
        // title, subtitle and text.
        assertTrue(activity.composeTexts().containsAll(listOf("Aceptar", "content://foto/1", "Título", "Sub", "Bloque")))
        // got shows barra from the first Continuar, abre from the card, the option's own text
        // passed to add and no from Cancelar; the ok callback is never reached.
        assertEquals(listOf("barra", "abre", "Opción", "no"), got)
    }

    @Test
    fun contentBarsEnableAndRunTheirActions() {
        val schedule = GlobalContext.get().get<ScheduleViewModel>()
        show(
            ComposeContentLambda(0L, 0L, "", { got += "barra" }, 0),
            ComposeContentLambda(0L, 0L, mutableStateOf(ExportState("informe.pdf")), add, 2),
            ComposeContentLambda(0L, 0L, mutableStateOf(CounterUiState(0)), schedule, 3),
            ComposeContentLambda(0L, 0L, mutableStateOf(FormUiState("b", "a")), FormModel { got += "guardado" }, 5),
            ComposeContentLambda(0L, 0L, FormController { got += it }, activity, 6),
        )
        // The empty string leaves Continuar disabled, while the counter bar's Recargar is enabled.
        assertEquals(listOf(false, true), listOf("Continuar", "Recargar").map(activity::isEnabled))
        listOf("Exportar", "Guardar", "Editar").forEach(::click)
        // Exportar hands the file name to add, Guardar runs the form model's save, and Editar
        // passes on the activity given to kind 6.
        assertEquals(listOf("informe.pdf", "guardado", activity), got)
    }

    @Test
    fun keyboardDoneHidesTheKeyboardAndClearsTheFocus() {
        val keyboard = object : SoftwareKeyboardController {
            override fun show() {}
            override fun hide() { got += "hide" }
        }
        val focus = object : FocusManager {
            override fun clearFocus(force: Boolean) { got += force }
            override fun moveFocus(focusDirection: FocusDirection) = false
        }
        val scope = object : KeyboardActionScope { override fun defaultKeyboardAction(imeAction: ImeAction) {} }
        DismissSheetLambda(keyboard, focus, 3)(scope)
        DismissSheetLambda(null, focus, 9)(scope)
        // With a keyboard controller, the handler hides it and then clears focus with force true;
        // with a null controller it only clears focus.
        assertEquals(listOf("hide", true, true), got)
    }

    @Test
    fun statesFlipAndInputIsCapped() {
        val state = mutableStateOf<Any?>(false)
        // Case 0 turns false into true, case 3 then gives ReminderMode.NOTIFICATION and case 11
        // gives false.
        listOf(0, 3, 11).forEach { ToggleStateAction(state, it)(); got += state.value }
        val text = mutableStateOf("")
        // Of the two inputs, only "abc" fits within the limit of 4; the two calls leave "abc" and
        // 4 in got.
        TextLimitHandler(4, add, text, 1).run { invoke("abcde"); invoke("abc") }
        val pressed = mutableStateOf(false)
        val touch = TextLimitHandler(4, pressed, add)
        touch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0)); got += pressed.value
        // ACTION_DOWN sets pressed to true and ACTION_CANCEL sets it back to false.
        touch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)); got += pressed.value
        // StringArgLambda puts "w9" into a result whose values list is ["w9"].
        got.add(StringArgLambda("w9", 0)().values)
        assertEquals(listOf(true, ReminderMode.NOTIFICATION, false, "abc", 4, true, false, listOf("w9")), got)
        // centeredMessage takes the lazy item scope as its receiver, so it is drawn inside a
        // LazyColumn item; it shows the session loading error.
        activity.setContent { LazyColumn { item { ComposeItemLambda.centeredMessage(this) } } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue("No se ha podido cargar la sesión" in activity.composeTexts())
    }
}

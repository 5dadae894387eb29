/*
 * Drives the chat screens under Robolectric: conversations, file attachments, the chat tab in
 * HomeActivity, new chats, scheduled calls and video calls. BackendServer starts before each test,
 * and ChatRoutes holds the route data each test sets. open grants camera and audio unless told not
 * to, builds an activity with the given extras and records its controller in opened, so tearDown
 * can close every one before stopping Koin. staff acts as laura through ConversationsClient to
 * send messages or read the last one. The view helpers search the live view tree and idle the main
 * looper after each click.
 */
package com.zalnerix.chat

import android.Manifest.permission.*
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager.*
import android.net.Uri
import android.os.Looper
import android.view.*
import android.widget.*
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.chat.navigation.*
import com.Zaltalin.TgApp.MainActivity
import com.twilio.conversations.ConversationsClient
import com.twilio.video.*
import com.zalnerix.chat.ui.activities.*
import com.zalnerix.common.entities.uimodel.chat.*
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import com.zalnerix.home.HomeActivity
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.koin.core.context.*
import org.robolectric.*
import org.robolectric.Robolectric.buildActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.*
import org.robolectric.util.ReflectionHelpers
import preferences.SessionToken
import stubs.backend.*
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    /**
     * This is a getter, so each use gets the application of the test that is running.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * Holds the controller of every activity this test built, including ones built outside open,
     * so tearDown can close them all.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun start() = BackendServer.start()

    @After
    fun tearDown() {
        // stopKoin runs in finally, so a close that throws cannot leave Koin running for the next
        // test.
        try {
            opened.forEach { it.close() }
            idle()
        } finally {
            stopKoin()
        }
    }

    /**
     * 20 ms of looper time is enough for the work a click posts; callers pass more where
     * navigation takes longer.
     */
    private fun idle(ms: Long = 20) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun until(condition: () -> Boolean) = testing.waitUntil(condition)

    /**
     * Permissions are granted before building because setup runs onCreate through onResume, where
     * a screen may check them. With grant = false they stay ungranted, so the request path runs.
     */
    private fun <A : Activity> open(type: Class<A>, vararg extras: Pair<String, Any?>, grant: Boolean = true): A {
        if (grant) shadowOf(app).grantPermissions(CAMERA, RECORD_AUDIO)
        return buildActivity(type, Intent(app, type).putExtras(bundleOf(*extras))).also { opened += it }.setup().get()
    }

    /**
     * Flattens the tree depth first, with the view itself first and then each child's subtree.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.all() }?.toList() ?: emptyList())
    private fun Activity.views() = window.decorView.all()
    /**
     * Only shown TextViews count, so labels in hidden parts of the screen cannot satisfy a wait.
     */
    private fun Activity.texts() = views().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
    /**
     * Matches the exact text and throws NoSuchElementException when no view has it. It then idles
     * so the click's posted work runs before the caller looks again.
     */
    private fun Activity.click(text: String) { views().filterIsInstance<TextView>().first { it.text.toString() == text }.performClick(); idle() }
    /**
     * The cast throws if the latest dialog is not an AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    /**
     * Reads the current navigation destination id from the NavHostFragment in frg_container; the
     * result is null when there is no current destination.
     */
    private fun AppCompatActivity.destination() =
        (supportFragmentManager.findFragmentById(R.id.frg_container) as NavHostFragment).navController.currentDestination?.id

    /**
     * Creates a client as laura, fetches the conversation with the given id, and runs act on it
     * inside that callback.
     */
    private fun staff(conversation: String, act: com.twilio.conversations.Conversation.() -> Unit) =
        ConversationsClient.create(app, "laura") { it.getConversation(conversation) { c -> c.act() } }

    private fun chat(id: Int, connect: Boolean = true): ConversationActivity {
        // The session token socio is stored before the activity opens; the test expects the user's
        // own messages to appear as socio: followed by the text.
        GlobalContext.get().get<SessionToken>().preferences.edit().putString("SESSION_TOKEN", "socio").commit()
        // The fifth argument of ConversationActive is the connect flag; the name and photo url are
        // the values the tests look for on screen.
        return open(ConversationActivity::class.java, "conversation" to ConversationActive(id, "Laura", "http://fotos/laura.png", true, connect, true))
    }

    @Test
    fun conversationShowsTheChatAndSendsThroughTheClient() {
        // Sets the background ChatRoutes returns for conversation 1.
        ChatRoutes.backgrounds["1"] = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC"
        // The message is sent before the screen opens, so it has to arrive through the
        // conversation's existing messages.
        staff("1") { prepareMessage().setBody("Hola").buildAndSend {} }
        val a = chat(1)
        // The wait also requires conversation 1 in ChatRoutes.read, so it passes only once the
        // screen has reported the conversation as read.
        until { "laura: Hola" in a.texts() && "1" in ChatRoutes.read }
        assertTrue(a.texts().containsAll(listOf("Laura", "En línea")))
        // The photo url is exposed as a view's contentDescription.
        assertTrue(a.views().any { it.contentDescription == "http://fotos/laura.png" })
        staff("1") { typing() }
        // A typing event from laura has to produce the typing line with her name.
        until { "laura está escribiendo…" in a.texts() }
        a.views().filterIsInstance<EditText>().first().setText("Qué tal")
        a.click("Enviar")
        until { "socio: Qué tal" in a.texts() }
        val prefs = GlobalContext.get().get<chatviewmodel.ChatPreferences>().sharedPreferences
        // While the screen is in front it stores these values. Each default is the opposite of the
        // expected value, so a missing key fails the check.
        assertEquals(listOf(false, "Laura", 2), listOf(prefs.getBoolean("SHOW_NOTIFICATIONS", true), prefs.getString("ACTIVE_CONVERSATION", null), prefs.getInt("ACTIVE_SCREEN", 0)))
        opened.first().pause()
        // After pause the three values change to true, no conversation and -1. The defaults are
        // again set so that an unwritten key would fail the check.
        assertEquals(listOf(true, null, -1), listOf(prefs.getBoolean("SHOW_NOTIFICATIONS", false), prefs.getString("ACTIVE_CONVERSATION", null), prefs.getInt("ACTIVE_SCREEN", 0)))
    }

    @Test
    fun withoutConnectionTheSendBarIsLockedAndNewMessagesReload() {
        val a = chat(2, connect = false)
        // Setting connect to false must leave the Enviar button disabled.
        until { !a.views().first { it is TextView && it.text == "Enviar" }.isEnabled }
        // Background requests are counted before the broadcast, so the wait below looks only for a
        // new request.
        val loads = BackendServer.requests.count { it == "GET /chat/conversations/2/background" }
        // setPackage limits the broadcast to this app's receivers.
        app.sendBroadcast(Intent("com.Zaltalin.TgApp.NOTIFY_HAS_NEW_MESSAGES").setPackage(app.packageName))
        until { BackendServer.requests.count { it == "GET /chat/conversations/2/background" } > loads }
    }

    @Test
    fun callAndRecordingStatesLeadToTheirScreens() {
        // With the call state AVAILABLE, Llamar is expected to open the video call prompt.
        ChatRoutes.callStates["3"] = "AVAILABLE"
        val a = chat(3)
        a.click("Llamar")
        until { a.destination() == R.id.nav_prompt_video_call }
        ShadowDialog.getLatestDialog().onBackPressed()   // the prompt is a dialog: back goes to its window
        // 500 ms lets the dialog close and navigation settle back on the conversation.
        idle(500)
        assertEquals(R.id.conversationFragment, a.destination())
        a.views().filterIsInstance<EditText>().first().setText("Sigo aquí")
        a.click("Enviar")
        var heard: String? = null
        // The test polls from laura's side until the last message in conversation 3 is the text
        // sent here.
        until { staff("3") { getLastMessages(1) { heard = it.lastOrNull()?.body } }; heard == "Sigo aquí" }
        ChatRoutes.callStates["3"] = "BLOCKED"
        a.click("Enviar")
        a.click("Nota de voz")
        // Once the call state is BLOCKED, the voice note button is expected to lead to the prompt
        // for rating the professional.
        until { a.destination() == R.id.nav_prompt_rate_professional }
    }

    /** Answers the last permission request as the system does, which also ends the request. */
    private fun Activity.answer(result: (Int) -> Int) {
        val asked = shadowOf(this).lastRequestedPermission
        // Activity ignores a new permission request while this field says one is pending. Clearing
        // it lets the screen's next request go through.
        ReflectionHelpers.setField(this, "mHasCurrentPermissionsRequest", false)
        // Each requested permission gets the grant code that result returns for its index in the
        // request.
        onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size, result))
        idle()
    }

    @Test
    fun attachingAFileAsksForPermissionThenUploadsThePick() {
        val a = chat(4)
        a.click("Enviar")
        a.click("Adjuntar")
        // The first refusal, with no rationale allowed, must show the dialog with
        // files_permission_title.
        a.answer { PERMISSION_DENIED }
        assertTrue(dialog().window!!.decorView.all().any { it is TextView && it.text == a.getString(R.string.files_permission_title) })
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // Drains the started intents until one opens the app's details settings page; the settings
        // intent need not be the first one started.
        assertTrue(generateSequence { shadowOf(a).nextStartedActivity }.any { it.action == "android.settings.APPLICATION_DETAILS_SETTINGS" })
        a.click("Adjuntar")
        // With a rationale allowed for READ_MEDIA_VIDEO, a partial refusal is expected to bring
        // the ask-again dialog instead.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(READ_MEDIA_VIDEO, true)
        a.answer { if (it == 1) PERMISSION_DENIED else PERMISSION_GRANTED }   // only the denied one can still be explained: ask again
        assertTrue(dialog().window!!.decorView.all().any { it is TextView && a.getString(R.string.files_permission_ask_again) in it.text })
        val some = shadowOf(a).lastRequestedPermission
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // The positive button must issue a new permission request, not leave the previous one in
        // place.
        assertNotSame(some, shadowOf(a).lastRequestedPermission)
        a.answer { PERMISSION_GRANTED }
        // Once all permissions are granted, the screen starts an ACTION_OPEN_DOCUMENT picker for a
        // result.
        val picker = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        val file = File(app.cacheDir, "informe.pdf").apply { writeText("analítica") }
        // A file Uri in the cache directory is returned as the pick. The upload then has to appear
        // in ChatRoutes.files with its name and conversation id 4.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        until { ChatRoutes.files.any { it["name"].asString == "informe.pdf" && it["idConversation"].asInt == 4 } }
    }

    @Test
    fun aFileMessageOpensThroughATemporaryUrlThenTheBarSendsAgain() {
        // laura sends a media message, which the list is expected to show as a paperclip followed
        // by the file name.
        staff("6") { prepareMessage().addMedia("dieta".byteInputStream(), "text/plain", "dieta.txt").buildAndSend {} }
        val a = chat(6)
        until { "laura: 📎 dieta.txt" in a.texts() }
        a.click("laura: 📎 dieta.txt")
        val progress = a.findViewById<View>(com.Zaltalin.TgApp.R.id.file_progress)!!
        // file_progress is looked up once and polled until it is hidden, which marks the end of
        // the file opening.
        until { !progress.isShown }
        // The downloaded file must land in the cache directory with a name starting with ME and
        // the sent contents.
        assertTrue(app.cacheDir.listFiles()!!.any { it.name.startsWith("ME") && it.readText() == "dieta" })
        val field = a.views().filterIsInstance<EditText>().first()
        // The send bar must come back, enabled and with Enviar shown, before another message can
        // be typed.
        until { field.isEnabled && a.views().first { it is TextView && it.text == "Enviar" }.isShown }
        field.setText("Recibida")
        a.click("Enviar")
        var heard: String? = null
        until { staff("6") { getLastMessages(1) { heard = it.lastOrNull()?.body } }; heard == "Recibida" }
    }

    @Test
    fun chatTabListsConversationsAndJoinsTheOpenCall() {
        // This conversation, the open room and its token make up the data the chat tab and the
        // Unirse button read.
        ChatRoutes.conversations += mapOf("idConversation" to 7, "name" to "Marta")
        ChatRoutes.activeRoom = mapOf("idRoom" to "R1", "completeName" to "Marta Ruiz")
        ChatRoutes.roomTokens["R1"] = "token-r1"
        GlobalContext.get().get<SessionToken>().preferences.edit().putString("SESSION_TOKEN", "socio").commit()
        val main = open(MainActivity::class.java)
        // MainActivity is expected to start HomeActivity. That intent is built here by hand and
        // its controller is added to opened, so tearDown closes it.
        val home = buildActivity(HomeActivity::class.java, shadowOf(main).nextStartedActivity).also { opened += it }.setup().get()
        // Reading graph throws until the navigation graph is set, so runCatching turns it into a
        // condition to poll.
        until { runCatching { home.navController.graph }.isSuccess }
        app.sendBroadcast(Intent("com.Zaltalin.TgApp.NAV_TO_CHAT").setPackage(app.packageName))
        until { "Marta" in home.texts() && "Unirse" in home.texts() }
        val loads = BackendServer.requests.count { it == "GET /chat/conversations" }
        staff("7") { prepareMessage().setBody("Hola").buildAndSend {} }
        // A new message from laura in conversation 7 must make the tab fetch the conversation list
        // again.
        until { BackendServer.requests.count { it == "GET /chat/conversations" } > loads }
        home.click("Marta")
        assertEquals(7, shadowOf(home).nextStartedActivity.getParcelableExtra("conversation", ConversationActive::class.java)!!.idConversation)
        home.click("Unirse")
        // peek does not consume the intent, so the next line can still take it.
        until { shadowOf(home).peekNextStartedActivity() != null }
        val call = shadowOf(home).nextStartedActivity
        assertEquals(listOf(VideoCallActivity::class.java.name, "token-r1", "R1", true),
            listOf(call.component?.className, call.getStringExtra("roomToken"), call.getStringExtra("roomId"), call.getBooleanExtra("isOneToOne", false)))
        // Without a token for R1, the second Unirse is expected to end in the chat_action_failed
        // toast.
        ChatRoutes.roomTokens.remove("R1")
        home.click("Unirse")
        until { ShadowToast.getTextOfLatestToast() == home.getString(R.string.chat_action_failed) }
        app.sendBroadcast(Intent("com.Zaltalin.TgApp.NAV_TO_PROFILE").setPackage(app.packageName))
        // After the switch to the profile tab, no receiver whose class is nested in MyChatFragment
        // may stay registered.
        until { shadowOf(app).registeredReceivers.none { it.broadcastReceiver.javaClass.enclosingClass == com.zalnerix.chat.ui.fragments.MyChatFragment::class.java } }
    }

    @Test
    fun newChatOpensTheConversationWithTheChosenProfessional() {
        val category = ProfessionalCategory(2, "Nutrición", listOf(Professional(9, "Pablo")))
        val a = open(ProfessionalForNewChatActivity::class.java, "category" to category)
        a.click("Iniciar chat")
        // Without a chosen professional, Iniciar chat starts nothing.
        assertNull(shadowOf(a).nextStartedActivity)
        a.click("Pablo")
        a.click("Iniciar chat")
        until { shadowOf(a).peekNextStartedActivity() != null }
        val conversation = shadowOf(a).nextStartedActivity.getParcelableExtra("conversation", ConversationActive::class.java)!!
        // The conversation name is expected to be built from the professional id 9, not from the
        // name Pablo shown in the list.
        assertEquals("Profesional 9", conversation.name)
    }

    @Test
    fun scheduledCallJoinsWithItsAccessAndCancelsOnConfirmation() {
        ChatRoutes.scheduled["S1"] = mapOf("accessToken" to "token-s1", "identity" to "sala-s1")
        val a = open(ScheduledVideoCallActivity::class.java, "bookingAction" to BookingAction("S1"))
        a.click("Unirse")
        until { shadowOf(a).peekNextStartedActivity() != null }
        val call = shadowOf(a).nextStartedActivity
        // isOneToOne is read with the default true, so the false value must come from the intent.
        assertEquals(listOf("token-s1", "sala-s1", false), listOf(call.getStringExtra("roomToken"), call.getStringExtra("roomId"), call.getBooleanExtra("isOneToOne", true)))
        a.click("Cancelar videollamada")
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        until { a.isFinishing }
        // Confirming the cancel finishes the screen and records exactly S1 with ChatRoutes.
        assertEquals(listOf("S1"), ChatRoutes.cancelled)
        // S2 has no entry in ChatRoutes.scheduled, and cancelling it must end in the failure
        // toast.
        val other = open(ScheduledVideoCallActivity::class.java, "bookingAction" to BookingAction("S2"))
        other.click("Cancelar videollamada")
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        until { ShadowToast.getTextOfLatestToast() == other.getString(R.string.chat_action_failed) }
    }

    @Test
    fun deniedCameraShowsTheCallResult() {
        // With grant = false the activity has to ask for the permissions itself, and that request
        // is answered below.
        val a = open(VideoCallActivity::class.java, "roomToken" to "t", "roomId" to "denied", grant = false)
        val asked = shadowOf(a).lastRequestedPermission
        // One refusal is enough: the first permission is denied and the second granted, and both
        // the toast and the result screen must still follow.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PERMISSION_DENIED, PERMISSION_GRANTED))
        idle()
        assertEquals("Por favor, habilita los permisos de la camara y audio", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.nav_callResultFragment, a.navController.currentDestination?.id)
    }

    /**
     * The first fragment under the NavHostFragment in frg_container is the call fragment for the
     * current destination.
     */
    private fun AppCompatActivity.call() = supportFragmentManager.findFragmentById(R.id.frg_container)!!.childFragmentManager.fragments[0]
    private fun Activity.press(description: String) { views().first { it.contentDescription == description }.performClick(); idle() }
    /**
     * Connects another participant under the given name to a room. Both callbacks are left empty,
     * and the idle afterwards lets the room events reach the open screen.
     */
    private fun join(who: String, room: String) = Video.connect(app, ConnectOptions.Builder(who).roomName(room).build(), object : Room.Listener {
        override fun onConnected(room: Room) {}
        override fun onConnectFailure(room: Room, twilioException: TwilioException) {}
    }).also { idle() }
    /**
     * Takes the first remote video track; !! throws if that track is not yet subscribed.
     */
    private fun RemoteParticipant.track() = remoteVideoTracks[0].remoteVideoTrack!!

    @Test
    fun oneToOneCallShowsTheOtherTogglesTracksAndLeaves() {
        // ana joins before the screen opens, so the room already has a remote participant when it
        // connects.
        join("ana", "uno")
        val a = open(VideoCallActivity::class.java, "roomToken" to "socio", "roomId" to "uno", "isOneToOne" to true)
        val call = a.call() as com.zalnerix.chat.ui.fragments.VideoCallFragment
        assertTrue(call.viewModel.room!!.remoteParticipants[0].track().sinks.contains(a.findViewById<com.twilio.video.VideoView>(com.Zaltalin.TgApp.R.id.remote_video_view) as VideoSink))
        a.press("Micrófono")
        a.press("Cámara")
        // The two presses turn off both the microphone and the camera tracks.
        assertEquals(listOf(false, false), listOf(call.getCallControls().audio.isEnabled, call.getCallControls().video.isEnabled))
        a.click("Colgar")
        // In a one-to-one call, Colgar moves to the call result screen; in the group test it
        // finishes the activity instead.
        assertEquals(R.id.nav_callResultFragment, a.navController.currentDestination?.id)
    }

    @Test
    fun groupCallLaysOutItsParticipants() {
        val a = open(VideoCallActivity::class.java, "roomToken" to "socio", "roomId" to "grupo")
        val group = a.call() as com.zalnerix.chat.ui.fragments.VideoCallGroupFragment
        val b = group.binding!!
        // Alone in the room, the group screen shows the mirrored local video and the
        // no-participant view, and hides the local placeholder.
        assertTrue(b.localVideoView.mirror && !b.localVideoPlaceholder.isShown && b.noParticipantView.isShown)
        val ana = join("ana", "grupo")
        val first = group.viewModel.room!!.remoteParticipants[0]
        assertTrue(first.track().sinks.contains(b.remoteVideoView) && !b.noParticipantView.isShown)
        join("bea", "grupo")
        // Two remote participants switch to pairLayout with three children, and the local camera
        // renders into pairLocalVideoView.
        assertTrue(b.pairLayout.isShown && b.pairLayout.childCount == 3 && group.viewModel.callControls.video.sinks.contains(b.pairLocalVideoView))
        join("carla", "grupo")
        // Three remote participants switch to gridLayout with four children.
        assertTrue(b.gridLayout.isShown && b.gridLayout.childCount == 4)
        join("dani", "grupo")
        // Four remote participants switch to the list, which has one item for each of them.
        assertTrue(b.participantsList.isShown && b.participantsList.adapter!!.itemCount == 4)
        ana.disconnect()
        idle()
        // After ana disconnects, her track no longer renders into remoteVideoView.
        assertFalse(first.track().sinks.contains(b.remoteVideoView))
        a.press("Micrófono")
        assertFalse(group.viewModel.callControls.audio.isEnabled)
        // A muted microphone tints the primary toggle with toggle_disabled.
        assertEquals(b.primaryToggleButton.imageTintList!!.defaultColor, a.getColor(R.color.toggle_disabled))
        a.click("Colgar")
        assertTrue(a.isFinishing)
        // An empty room token has to show the room error dialog instead of joining.
        open(VideoCallActivity::class.java, "roomToken" to "", "roomId" to "grupo")
        assertTrue(dialog().window!!.decorView.all().any { it is TextView && it.text == app.getString(R.string.room_error_title) })
    }

    @Test
    fun argsRequireTheirValues() {
        // fromBundle throws IllegalArgumentException when a required argument is missing or null.
        // category is optional and comes back as null.
        assertThrows(IllegalArgumentException::class.java) { ConversationFragmentArgs.fromBundle(bundleOf()) }
        assertThrows(IllegalArgumentException::class.java) { ScheduledVideoCallFragmentArgs.fromBundle(bundleOf("bookingAction" to null)) }
        assertThrows(IllegalArgumentException::class.java) { VideoCallFragmentArgs.fromBundle(bundleOf("roomToken" to "t")) }
        assertThrows(IllegalArgumentException::class.java) { VideoCallGroupFragmentArgs.fromBundle(bundleOf("roomId" to "r")) }
        assertNull(ProfessionalForNewChatFragmentArgs.fromBundle(bundleOf()).category)
        assertEquals("VideoCallFragmentArgs(roomToken=t, roomId=r)", VideoCallFragmentArgs.fromBundle(bundleOf("roomToken" to "t", "roomId" to "r")).toString())
    }
}

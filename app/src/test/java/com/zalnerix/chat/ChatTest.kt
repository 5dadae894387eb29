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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.*
import preferences.SessionToken
import stubs.backend.*
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun start() = BackendServer.start()

    @After
    fun tearDown() {
        try {
            opened.forEach { it.close() }
            idle()
        } finally {
            stopKoin()
        }
    }

    private fun idle(ms: Long = 20) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) { idle(); if (condition()) return; Thread.sleep(10) }
        fail("condition not met")
    }

    private fun <A : Activity> open(type: Class<A>, vararg extras: Pair<String, Any?>, grant: Boolean = true): A {
        if (grant) shadowOf(app).grantPermissions(CAMERA, RECORD_AUDIO)
        return Robolectric.buildActivity(type, Intent(app, type).putExtras(bundleOf(*extras))).also { opened += it }.setup().get()
    }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.all() }?.toList() ?: emptyList())
    private fun Activity.texts() = window.decorView.all().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
    private fun Activity.click(text: String) { window.decorView.all().filterIsInstance<TextView>().first { it.text.toString() == text }.performClick(); idle() }
    private fun AppCompatActivity.destination() =
        (supportFragmentManager.findFragmentById(R.id.frg_container) as NavHostFragment).navController.currentDestination?.id

    private fun staff(conversation: String, act: com.twilio.conversations.Conversation.() -> Unit) =
        ConversationsClient.create(app, "laura") { it.getConversation(conversation) { c -> c.act() } }

    private fun chat(id: Int, connect: Boolean = true): ConversationActivity {
        GlobalContext.get().get<SessionToken>().preferences.edit().putString("SESSION_TOKEN", "socio").commit()
        return open(ConversationActivity::class.java, "conversation" to ConversationActive(id, "Laura", "http://fotos/laura.png", true, connect, true))
    }

    @Test
    fun conversationShowsTheChatAndSendsThroughTheClient() {
        ChatRoutes.backgrounds["1"] = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC"
        staff("1") { prepareMessage().setBody("Hola").buildAndSend {} }
        val screen = chat(1)
        waitUntil { "laura: Hola" in screen.texts() && "1" in ChatRoutes.read }
        assertTrue(screen.texts().containsAll(listOf("Laura", "En línea")))
        assertTrue(screen.window.decorView.all().any { it.contentDescription == "http://fotos/laura.png" })
        staff("1") { typing() }
        waitUntil { "laura está escribiendo…" in screen.texts() }
        screen.window.decorView.all().filterIsInstance<EditText>().first().setText("Qué tal")
        screen.click("Enviar")
        waitUntil { "socio: Qué tal" in screen.texts() }
        val prefs = GlobalContext.get().get<chatviewmodel.ChatPreferences>().sharedPreferences
        assertEquals(listOf(false, "Laura", 2), listOf(prefs.getBoolean("SHOW_NOTIFICATIONS", true), prefs.getString("ACTIVE_CONVERSATION", null), prefs.getInt("ACTIVE_SCREEN", 0)))
        opened.first().pause()
        assertEquals(listOf(true, null, -1), listOf(prefs.getBoolean("SHOW_NOTIFICATIONS", false), prefs.getString("ACTIVE_CONVERSATION", null), prefs.getInt("ACTIVE_SCREEN", 0)))
    }

    @Test
    fun withoutConnectionTheSendBarIsLockedAndNewMessagesReload() {
        val screen = chat(2, connect = false)
        waitUntil { !screen.window.decorView.all().first { it is TextView && it.text == "Enviar" }.isEnabled }
        val loads = BackendServer.requests.count { it == "GET /chat/conversations/2/background" }
        app.sendBroadcast(Intent("com.Zaltalin.TgApp.NOTIFY_HAS_NEW_MESSAGES").setPackage(app.packageName))
        waitUntil { BackendServer.requests.count { it == "GET /chat/conversations/2/background" } > loads }
    }

    @Test
    fun callAndRecordingStatesLeadToTheirScreens() {
        ChatRoutes.callStates["3"] = "AVAILABLE"
        val screen = chat(3)
        screen.click("Llamar")
        waitUntil { screen.destination() == R.id.nav_prompt_video_call }
        ChatRoutes.callStates["5"] = "BLOCKED"
        val other = chat(5)
        other.click("Enviar")
        other.click("Nota de voz")
        waitUntil { other.destination() == R.id.nav_prompt_rate_professional }
    }

    @Test
    fun attachingAFileAsksForPermissionThenUploadsThePick() {
        val screen = chat(4)
        screen.click("Enviar")
        screen.click("Adjuntar")
        val asked = shadowOf(screen).lastRequestedPermission
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PERMISSION_DENIED })
        idle()
        assertTrue(ShadowDialog.getLatestDialog().window!!.decorView.all().any { it is TextView && it.text == screen.getString(0x7f130786) })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(generateSequence { shadowOf(screen).nextStartedActivity }.any { it.action == "android.settings.APPLICATION_DETAILS_SETTINGS" })
        screen.click("Adjuntar")
        val again = shadowOf(screen).lastRequestedPermission
        screen.onRequestPermissionsResult(again.requestCode, again.requestedPermissions, IntArray(again.requestedPermissions.size) { PERMISSION_GRANTED })
        idle()
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        val file = File(app.cacheDir, "informe.pdf").apply { writeText("analítica") }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        waitUntil { ChatRoutes.files.any { it["name"].asString == "informe.pdf" && it["idConversation"].asInt == 4 } }
    }

    @Test
    fun aFileMessageOpensThroughATemporaryUrl() {
        staff("6") { prepareMessage().addMedia("dieta".byteInputStream(), "text/plain", "dieta.txt").buildAndSend {} }
        val screen = chat(6)
        waitUntil { "laura: 📎 dieta.txt" in screen.texts() }
        screen.click("laura: 📎 dieta.txt")
        val progress = screen.findViewById<View>(com.Zaltalin.TgApp.R.id.file_progress)!!
        waitUntil { !progress.isShown }
        assertTrue(app.cacheDir.listFiles()!!.any { it.name.startsWith("ME") && it.readText() == "dieta" })
    }

    @Test
    fun chatTabListsConversationsAndJoinsTheOpenCall() {
        ChatRoutes.conversations += mapOf("idConversation" to 7, "name" to "Marta")
        ChatRoutes.activeRoom = mapOf("idRoom" to "R1", "completeName" to "Marta Ruiz")
        ChatRoutes.roomTokens["R1"] = "token-r1"
        val main = open(MainActivity::class.java)
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(main).nextStartedActivity).also { opened += it }.setup().get()
        waitUntil { runCatching { home.navController.graph }.isSuccess }
        app.sendBroadcast(Intent("com.Zaltalin.TgApp.NAV_TO_CHAT").setPackage(app.packageName))
        waitUntil { "Marta" in home.texts() && "Unirse" in home.texts() }
        home.click("Marta")
        assertEquals(7, shadowOf(home).nextStartedActivity.getParcelableExtra("conversation", ConversationActive::class.java)!!.idConversation)
        home.click("Unirse")
        waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        val call = shadowOf(home).nextStartedActivity
        assertEquals(listOf(VideoCallActivity::class.java.name, "token-r1", "R1", true),
            listOf(call.component?.className, call.getStringExtra("roomToken"), call.getStringExtra("roomId"), call.getBooleanExtra("isOneToOne", false)))
        ChatRoutes.roomTokens.remove("R1")
        home.click("Unirse")
        waitUntil { ShadowToast.getTextOfLatestToast() == home.getString(0x7f1304ab) }
    }

    @Test
    fun newChatOpensTheConversationWithTheChosenProfessional() {
        val category = ProfessionalCategory(2, "Nutrición", listOf(Professional(9, "Pablo")))
        val screen = open(ProfessionalForNewChatActivity::class.java, "category" to category)
        screen.click("Iniciar chat")
        assertNull(shadowOf(screen).nextStartedActivity)
        screen.click("Pablo")
        screen.click("Iniciar chat")
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val conversation = shadowOf(screen).nextStartedActivity.getParcelableExtra("conversation", ConversationActive::class.java)!!
        assertEquals("Profesional 9", conversation.name)
    }

    @Test
    fun scheduledCallJoinsWithItsAccessAndCancelsOnConfirmation() {
        ChatRoutes.scheduled["S1"] = mapOf("accessToken" to "token-s1", "identity" to "sala-s1")
        val screen = open(ScheduledVideoCallActivity::class.java, "bookingAction" to BookingAction("S1"))
        screen.click("Unirse")
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val call = shadowOf(screen).nextStartedActivity
        assertEquals(listOf("token-s1", "sala-s1", false), listOf(call.getStringExtra("roomToken"), call.getStringExtra("roomId"), call.getBooleanExtra("isOneToOne", true)))
        screen.click("Cancelar videollamada")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { screen.isFinishing }
        assertEquals(listOf("S1"), ChatRoutes.cancelled)
        val other = open(ScheduledVideoCallActivity::class.java, "bookingAction" to BookingAction("S2"))
        other.click("Cancelar videollamada")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == other.getString(0x7f1304ab) }
    }

    @Test
    fun deniedCameraShowsTheCallResult() {
        val screen = open(VideoCallActivity::class.java, "roomToken" to "t", "roomId" to "denied", grant = false)
        val asked = shadowOf(screen).lastRequestedPermission
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PERMISSION_DENIED, PERMISSION_GRANTED))
        idle()
        assertEquals("Por favor, habilita los permisos de la camara y audio", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.nav_callResultFragment, screen.navController.currentDestination?.id)
    }

    private fun AppCompatActivity.call() = supportFragmentManager.findFragmentById(R.id.frg_container)!!.childFragmentManager.fragments[0]
    private fun Activity.press(description: String) { window.decorView.all().first { it.contentDescription == description }.performClick(); idle() }
    private fun join(who: String, room: String) = Video.connect(app, ConnectOptions.Builder(who).roomName(room).build(), object : Room.Listener {
        override fun onConnected(room: Room) {}
        override fun onConnectFailure(room: Room, twilioException: TwilioException) {}
    }).also { idle() }
    private fun RemoteParticipant.track() = remoteVideoTracks[0].remoteVideoTrack!!

    @Test
    fun oneToOneCallShowsTheOtherTogglesTracksAndLeaves() {
        join("ana", "uno")
        val screen = open(VideoCallActivity::class.java, "roomToken" to "socio", "roomId" to "uno", "isOneToOne" to true)
        val call = screen.call() as com.zalnerix.chat.ui.fragments.VideoCallFragment
        assertTrue(call.viewModel.room!!.remoteParticipants[0].track().sinks.contains(screen.findViewById<com.twilio.video.VideoView>(com.Zaltalin.TgApp.R.id.remote_video_view) as VideoSink))
        screen.press("Micrófono")
        screen.press("Cámara")
        assertEquals(listOf(false, false), listOf(call.getCallControls().audio.isEnabled, call.getCallControls().video.isEnabled))
        screen.click("Colgar")
        assertEquals(R.id.nav_callResultFragment, screen.navController.currentDestination?.id)
    }

    @Test
    fun groupCallLaysOutItsParticipants() {
        val screen = open(VideoCallActivity::class.java, "roomToken" to "socio", "roomId" to "grupo")
        val group = screen.call() as com.zalnerix.chat.ui.fragments.VideoCallGroupFragment
        val b = group.binding!!
        assertTrue(b.localVideoView.mirror && !b.localVideoPlaceholder.isShown && b.noParticipantView.isShown)
        val ana = join("ana", "grupo")
        val first = group.viewModel.room!!.remoteParticipants[0]
        assertTrue(first.track().sinks.contains(b.remoteVideoView) && !b.noParticipantView.isShown)
        join("bea", "grupo")
        assertTrue(b.pairLayout.isShown && b.pairLayout.childCount == 3 && group.viewModel.callControls.video.sinks.contains(b.pairLocalVideoView))
        join("carla", "grupo")
        assertTrue(b.gridLayout.isShown && b.gridLayout.childCount == 4)
        join("dani", "grupo")
        assertTrue(b.participantsList.isShown && b.participantsList.adapter!!.itemCount == 4)
        ana.disconnect()
        idle()
        assertFalse(first.track().sinks.contains(b.remoteVideoView))
        screen.press("Micrófono")
        assertFalse(group.viewModel.callControls.audio.isEnabled)
        assertEquals(b.primaryToggleButton.imageTintList!!.defaultColor, screen.getColor(0x7f0602e6))
        screen.click("Colgar")
        assertTrue(screen.isFinishing)
        open(VideoCallActivity::class.java, "roomToken" to "", "roomId" to "grupo")
        assertTrue(ShadowDialog.getLatestDialog().window!!.decorView.all().any { it is TextView && it.text == app.getString(0x7f1305f2) })
    }

    @Test
    fun argsRequireTheirValues() {
        assertThrows(IllegalArgumentException::class.java) { ConversationFragmentArgs.fromBundle(bundleOf()) }
        assertThrows(IllegalArgumentException::class.java) { ScheduledVideoCallFragmentArgs.fromBundle(bundleOf("bookingAction" to null)) }
        assertThrows(IllegalArgumentException::class.java) { VideoCallFragmentArgs.fromBundle(bundleOf("roomToken" to "t")) }
        assertThrows(IllegalArgumentException::class.java) { VideoCallGroupFragmentArgs.fromBundle(bundleOf("roomId" to "r")) }
        assertNull(ProfessionalForNewChatFragmentArgs.fromBundle(bundleOf()).category)
        assertEquals("VideoCallFragmentArgs(roomToken=t, roomId=r)", VideoCallFragmentArgs.fromBundle(bundleOf("roomToken" to "t", "roomId" to "r")).toString())
    }
}

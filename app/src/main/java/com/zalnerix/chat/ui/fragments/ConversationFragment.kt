/*
 * Shows one chat conversation. A ChatViewModel, built from the conversation argument, feeds
 * LiveData streams for the photo, messages, typing, status, errors and loading; these are observed
 * in onViewCreated and removed in onDestroyView. The conversation is loaded when the view is
 * created, and again on each new-messages broadcast and each reconnect signal. onResume and
 * onPause mark this conversation as the active screen in preferences and start or cancel a delayed
 * runnable owned by ConversationViewModel. Toolbar, bottom bar and message list events come back
 * through the three listener interfaces. Media downloads go through connectToSsid.
 */
package com.zalnerix.chat.ui.fragments

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import chatclient.ConnectionState
import chatviewmodel.ChatViewModel
import chatviewmodel.ConversationAction
import com.zalnerix.chat.R
import com.zalnerix.chat.models.MessageFullyData
import com.zalnerix.chat.models.VideoCallState
import com.twilio.conversations.CallbackListener
import conversationtoolbar.ConversationCallConfig
import conversationtoolbar.ConversationToolbarListener
import databinding.FragmentConversationBinding
import app.chat.navigation.ConversationActionRunnable
import app.chat.navigation.ConversationFragmentArgs
import app.chat.navigation.ConversationResultCallback
import kotlinx.coroutines.launch
import listeners.BottomBarListener
import listeners.ConversationListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import viewmodels.BookingViewModel
import viewmodels.ConversationViewModel
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class ConversationFragment : Fragment(), ConversationToolbarListener, BottomBarListener, ConversationListener {

    private lateinit var navController: NavController
    private lateinit var binding: FragmentConversationBinding
    var callConfig: ConversationCallConfig? = null
    /**
     * Koin receives args.conversation as a constructor parameter. The delegate is lazy, so args
     * are read on first access, which happens in onCreate.
     */
    private val mainViewModel: ChatViewModel by viewModel { parametersOf(args.conversation) }
    private val mediaViewModel by viewModel<ConversationViewModel>()
    private val callViewModel by viewModel<BookingViewModel>()
    private val args by navArgs<ConversationFragmentArgs>()
    /**
     * This is a fragment field and is not reset when the view is destroyed. As a result, the
     * entrance animation plays only for the first photo of this fragment instance.
     */
    private val firstLaunch = AtomicBoolean(true)
    /**
     * From Android 13 onward, storage access is split into per-media permissions; older versions
     * use the single READ_EXTERNAL_STORAGE.
     */
    private val mediaPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO,
        )
    } else {
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * Any broadcast delivered here triggers a full reload of the current conversation; the
     * intent's contents are not read.
     */
    private val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val viewModel = mainViewModel
            viewModel.viewModelScope.launch {
                viewModel.loadConversation(args.conversation.idConversation)
            }
        }
    }

    /**
     * A null array is ignored. Only the first decoded photo fades from 0 to 1 alpha while
     * shrinking from 1.25x to 1x over 1000 ms; later photos just replace the bitmap.
     */
    private val onPhotoChanged = Observer<ByteArray?> { array ->
        array?.let {
            val bitmap = BitmapFactory.decodeByteArray(it, 0, it.size)
            binding.backgroundImage.setImageBitmap(bitmap)
            if (firstLaunch.getAndSet(false)) {
                val alpha1 = ObjectAnimator.ofFloat(binding.backgroundImage, View.ALPHA, 0f, 1f)
                val scaleX1 = ObjectAnimator.ofFloat(binding.backgroundImage, View.SCALE_X, 1.25f, 1f)
                val scaleY1 = ObjectAnimator.ofFloat(binding.backgroundImage, View.SCALE_Y, 1.25f, 1f)
                val set = AnimatorSet()
                set.apply {
                    duration = 1000
                    playTogether(alpha1, scaleX1, scaleY1)
                    start()
                }
            }
        }
    }

    /**
     * The whole list is handed to the view on every change.
     */
    private val onMessagesChanged = Observer<List<MessageFullyData>> {
        binding.messagesView.items(it)
    }

    /**
     * A null value leaves the subtitle unchanged. The status view is loaded only when the toolbar
     * turns active, and this code never sets it back to inactive.
     */
    private val onTypingChanged = Observer<String?> { typing ->
        typing?.let {
            binding.toolbar.setSubTitle(typing, R.color.font_base)
            if (!binding.toolbar.isActive) {
                binding.toolbar.run {
                    isActive = true
                    loadUserStatusView()
                }
            }
        }
    }

    /**
     * Fires on any attachment change, including null, and hides the progress that connectToSsid
     * shows.
     */
    private val onAttachmentChanged = Observer<File?> {
        binding.fileProgress.visibility = View.GONE
    }

    /**
     * Only DISCONNECT disables the bottom bar; every other state enables it.
     */
    private val onStatusChanged = Observer<ConnectionState> {
        binding.bottomBar.isEnabled = it != ConnectionState.DISCONNECT
    }

    /**
     * Only the text half of the pair is shown.
     */
    private val onErrorChanged = Observer<Pair<Int, String>> { error ->
        Toast.makeText(requireContext(), error.second, Toast.LENGTH_SHORT).show()
    }

    /**
     * Uses INVISIBLE, not GONE, for the action icon, so the bar's layout does not shift while
     * loading. connectToSsid applies the same loading look directly.
     */
    private val onLoadingChanged = Observer<Boolean> { isLoading ->
        binding.bottomBar.binding.run {
            container.visibility = if (isLoading) View.VISIBLE else View.GONE
            iconAction.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
            cardTextInput.isEnabled = !isLoading
        }
    }

    /**
     * The when is used as an expression over the call state, so it must stay exhaustive. Adding a
     * new VideoCallState subtype means adding a destination here.
     */
    private val onCallStateChanged = Observer<VideoCallState> { state ->
        navController.navigate(when (state) {
            is VideoCallState.AlreadyScheduled -> R.id.nav_prompt_scheduled_for_video_call
            is VideoCallState.Available -> R.id.nav_prompt_video_call
            is VideoCallState.Blocked -> R.id.nav_prompt_rate_professional
            is VideoCallState.NotAvailable -> R.id.nav_prompt_scheduled_video_call
        })
    }

    /**
     * Same mapping as onCallStateChanged, except Available opens voice recording instead of the
     * video call prompt.
     */
    private val onRecordingChanged = Observer<VideoCallState> {
        navController.navigate(when (it) {
            is VideoCallState.Available -> R.id.nav_voice_recording
            is VideoCallState.AlreadyScheduled -> R.id.nav_prompt_scheduled_for_video_call
            is VideoCallState.Blocked -> R.id.nav_prompt_rate_professional
            is VideoCallState.NotAvailable -> R.id.nav_prompt_scheduled_video_call
        })
    }

    /**
     * The picked document's Uri goes to ConversationResultCallback with 1 as its second argument.
     * The permission launcher below uses 0.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument(), ConversationResultCallback(this, 1) as ActivityResultCallback<Uri?>)
    /**
     * The picker opens only when every requested permission is granted; a denial explains, then asks again or opens the settings.
     */
    @Suppress("UNCHECKED_CAST")
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ConversationResultCallback(this, 0) as ActivityResultCallback<Map<String, Boolean>>)
    /**
     * A reconnect signal reloads the conversation in the same way as the new-messages broadcast.
     */
    private val onReconnectChanged = Observer<Unit> {
        val viewModel = mainViewModel
        viewModel.viewModelScope.launch {
            viewModel.loadConversation(args.conversation.idConversation)
        }
    }

    /**
     * Because this runs in onCreate, the chat connection starts once per fragment instance, not
     * each time the view is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = mainViewModel
        if (args.conversation.connectToChat) viewModel.viewModelScope.launch {
            viewModel.connectToChat()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentConversationBinding.inflate(inflater, container, false).apply {
            // The palette's main color is bound before the root is returned, so the first draw
            // already uses it.
            mainColor = mainViewModel.appSettings.palette.mainColor
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        binding.toolbar.setUrlPhoto(args.conversation.urlImage)
        binding.toolbar.listener = this
        binding.toolbar.setIsOnlineStatus(args.conversation.isOnline)
        binding.toolbar.setNameConversation(args.conversation.name)
        // Conversations opened from a notification are marked through the view model.
        if (args.conversation.isNotification) {
            val viewModel = mainViewModel
            viewModel.viewModelScope.launch {
                viewModel.markNotification()
            }
        }
        activity?.let {
            // Not exported, so only broadcasts sent from inside this app reach the receiver.
            // Registration happens on every onViewCreated and is paired with unregistration in
            // onDestroyView.
            ContextCompat.registerReceiver(
                it,
                connectivityReceiver,
                IntentFilter("com.Zaltalin.TgApp.NOTIFY_HAS_NEW_MESSAGES"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
        binding.messagesRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Any scroll state change, including returning to idle, closes the attachment options
            // panel.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                binding.bottomBar.binding.bottomActionOptions.visibility = View.GONE
            }
        })
        binding.bottomBar.listener = this
        binding.messagesView.listener = this
        mainViewModel.onPhotoObservable.observe(viewLifecycleOwner, onPhotoChanged)
        mainViewModel.onMessageObservable.observe(viewLifecycleOwner, onMessagesChanged)
        mainViewModel.onTypingObservable.observe(viewLifecycleOwner, onTypingChanged)
        mainViewModel.onAttachmentObservable.observe(viewLifecycleOwner, onAttachmentChanged)
        mainViewModel.onStatusObservable.observe(viewLifecycleOwner, onStatusChanged)
        mainViewModel.onErrorObservable.observe(viewLifecycleOwner, onErrorChanged)
        mainViewModel.onLoadingObservable.observe(viewLifecycleOwner, onLoadingChanged)
        mainViewModel.onReconnectObservable.observe(viewLifecycleOwner, onReconnectChanged)
        mediaViewModel.onCallStateObservable.observe(viewLifecycleOwner, onCallStateChanged)
        callViewModel.onRecordingStateObservable.observe(viewLifecycleOwner, onRecordingChanged)
        // The first load starts after every observer is attached, so its results reach the view.
        val viewModel = mainViewModel
        val idConversation = args.conversation.idConversation
        viewModel.viewModelScope.launch {
            viewModel.loadConversation(idConversation)
        }
    }

    /**
     * Undoes onResume: notifications are shown again, the active conversation is cleared and the
     * screen id becomes -1. The pending runnable is cancelled, so it never fires once the fragment
     * is paused.
     */
    override fun onPause() {
        super.onPause()
        val preferences = mainViewModel.chatPreferences
        val sharedPreferences = preferences.sharedPreferences
        sharedPreferences.edit().putBoolean(preferences.showNotificationsKey, true).apply()
        sharedPreferences.edit().putString(preferences.activeConversationKey, null).apply()
        sharedPreferences.edit().putInt(preferences.activeScreenKey, -1).apply()
        val conversationViewModel = mediaViewModel
        conversationViewModel.handler.removeCallbacks(conversationViewModel)
    }

    /**
     * For as long as the fragment is resumed, notifications are suppressed and this conversation
     * is recorded as the active one, with screen id 2. The view model is itself the Runnable and
     * is posted to run 10 seconds later; if onPause comes first, it does not run.
     */
    override fun onResume() {
        super.onResume()
        val viewModel = mainViewModel
        val preferences = viewModel.chatPreferences
        val sharedPreferences = preferences.sharedPreferences
        sharedPreferences.edit().putBoolean(preferences.showNotificationsKey, false).apply()
        sharedPreferences.edit().putString(preferences.activeConversationKey, viewModel.nameConversation).apply()
        sharedPreferences.edit().putInt(preferences.activeScreenKey, 2).apply()
        val conversationViewModel = mediaViewModel
        conversationViewModel.handler.postDelayed(conversationViewModel, 10000L)
    }

    /**
     * The connection is marked DISCONNECT and its client is shut down and cleared, so a later
     * connectToSsid takes the reconnect path. The observers are removed explicitly before super
     * runs.
     */
    override fun onDestroyView() {
        val connection = mainViewModel.connectionManager
        connection.connectionState.set(ConnectionState.DISCONNECT)
        connection.activeConversation = null
        connection.client?.shutdown()
        connection.client = null
        mainViewModel.onPhotoObservable.removeObserver(onPhotoChanged)
        mainViewModel.onMessageObservable.removeObserver(onMessagesChanged)
        mainViewModel.onTypingObservable.removeObserver(onTypingChanged)
        mainViewModel.onAttachmentObservable.removeObserver(onAttachmentChanged)
        mainViewModel.onStatusObservable.removeObserver(onStatusChanged)
        mainViewModel.onErrorObservable.removeObserver(onErrorChanged)
        mainViewModel.onLoadingObservable.removeObserver(onLoadingChanged)
        mainViewModel.onReconnectObservable.removeObserver(onReconnectChanged)
        mediaViewModel.onCallStateObservable.removeObserver(onCallStateChanged)
        callViewModel.onRecordingStateObservable.removeObserver(onRecordingChanged)
        try {
            activity?.unregisterReceiver(connectivityReceiver)
        } catch (e: Exception) {
            // The receiver may already be unregistered
        }
        super.onDestroyView()
    }

    /**
     * Puts the bottom bar into its loading look and shows the file progress, which
     * onAttachmentChanged hides again. It stores the media sid and a pending GET_FILE action on
     * the view model. While disconnected it reconnects; otherwise it asks the client for a
     * temporary URL for this single sid and passes the result to onMediaUrlsLoaded.
     */
    fun connectToSsid(ssid: String) {
        binding.bottomBar.binding.run {
            container.visibility = View.VISIBLE
            iconAction.visibility = View.INVISIBLE
            cardTextInput.isEnabled = false
        }
        binding.fileProgress.visibility = View.VISIBLE
        val viewModel = mainViewModel
        viewModel.mediaSid = ssid
        viewModel.pendingAction.set(ConversationAction.GET_FILE)
        val connection = viewModel.connectionManager
        if (connection.connectionState.get() == ConnectionState.DISCONNECT) {
            viewModel.viewModelScope.launch {
                viewModel.reconnect()
            }
        } else {
            connection.client?.getTemporaryContentUrlsForMediaSids(
                listOf(ssid),
                CallbackListener { urls -> connection.onMediaUrlsLoaded(ssid, urls) }
            )
        }
    }

    /**
     * Returns the ConversationViewModel, not the ChatViewModel.
     */
    fun getViewModel() = mediaViewModel

    /**
     * The permission list depends on the SDK level, and the result goes to
     * ConversationResultCallback with 0.
     */
    fun requestFilePermissions() = permissionLauncher.launch(mediaPermissions)

    /**
     * Back and call clicks both go through ConversationActionRunnable; they differ only in the
     * second argument.
     */
    override fun onBackClick() = ConversationActionRunnable(this, 1).onAction()

    override fun onCallClick() = ConversationActionRunnable(this, 0).onAction()

    override fun onSendMessage(text: String) = mainViewModel.sendMessage(text)

    override fun onAttachFile() = requestFilePermissions()

    /**
     * The outcome comes back through onRecordingStateObservable and is turned into navigation by
     * onRecordingChanged.
     */
    override fun onRecordVoice() { callViewModel.requestRecording() }

    /**
     * Tapping a media item starts the same download path as connectToSsid.
     */
    override fun onMediaClick(mediaSid: String) = connectToSsid(mediaSid)
}

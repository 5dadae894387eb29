/*
 * Lists the user's active conversations and opens a conversation activity when one is tapped.
 * onViewCreated registers a new-messages receiver, wires the list and swipe refresh, and sends
 * four view model streams to MyChatResultCallback instances told apart by a number. It then starts
 * the first load. The fragment is bound to the view model as its listener only while resumed.
 * onDestroyView undoes the receiver registration and the binding.
 */
package com.zalnerix.chat.ui.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.navigation.MyChatResultCallback
import chatlist.ChatListType
import com.zalnerix.chat.ui.activities.ConversationActivity
import com.zalnerix.chat.ui.components.TextListAdapter
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.chat.RoomActive
import androidx.navigation.findNavController
import databinding.FragmentMyChatBinding
import mychat.MyChatListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodels.BookingViewModel
import viewmodels.ConversationViewModel
import viewmodels.MyChatViewModel

class MyChatFragment : Fragment(), MyChatListener {

    lateinit var navController: NavController
    lateinit var binding: FragmentMyChatBinding
    private val chatViewModel by viewModel<MyChatViewModel>()
    private val conversationViewModel by viewModel<ConversationViewModel>()
    private val notificationViewModel by viewModel<BookingViewModel>()
    /**
     * Refreshes the conversation list on every new-messages broadcast. The intent's contents
     * aren't read.
     */
    private val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            chatViewModel.updateConversationList()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMyChatBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        activity?.let {
            // Listens for the same app-private action as the conversation screen.
            // RECEIVER_NOT_EXPORTED rejects senders from other apps.
            ContextCompat.registerReceiver(
                it,
                connectivityReceiver,
                IntentFilter("com.Zaltalin.TgApp.NOTIFY_HAS_NEW_MESSAGES"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
        binding.conversationsList.layoutManager = LinearLayoutManager(requireContext())
        // The adapter is a property initialized when the fragment is constructed, so it already
        // exists here even though it is declared further down.
        binding.conversationsList.adapter = conversationsAdapter
        // A pull to refresh runs the same load as the first load at the end of this method.
        binding.swipeRefreshLayout.setOnRefreshListener { chatViewModel.loadConversations() }
        // Every stream gets its own callback object holding this fragment. Only the number passed
        // with it differs.
        chatViewModel.conversations.observe(viewLifecycleOwner, MyChatResultCallback(this, 0))
        chatViewModel.loadFailed.observe(viewLifecycleOwner, MyChatResultCallback(this, 3))
        chatViewModel.activeRoom.observe(viewLifecycleOwner, MyChatResultCallback(this, 4))
        chatViewModel.roomAccess.observe(viewLifecycleOwner, MyChatResultCallback(this, 5))
        chatViewModel.loadConversations()
    }

    /**
     * Each row's label is the conversation name, or an empty string when the name is null. A tap
     * sends the whole ConversationActive as the "conversation" extra, so it must be a type that
     * putExtra accepts, such as Parcelable or Serializable.
     */
    private val conversationsAdapter = TextListAdapter<ConversationActive>({ it.name.orEmpty() }) {
        startActivity(Intent(requireContext(), ConversationActivity::class.java).putExtra("conversation", it))
    }

    /** Shows the conversations of the given list. */
    fun showList(list: List<ConversationActive>, type: ChatListType) {
        conversationsAdapter.items = list
    }

    /**
     * Only the room id is passed on to the view model.
     */
    fun joinRoom(room: RoomActive) = chatViewModel.joinRoom(room.idRoom)

    override fun onPause() {
        super.onPause()
        // Pairs with bind in onResume. The client is released whenever the list isn't in front.
        chatViewModel.deleteClient()
    }

    override fun onResume() {
        super.onResume()
        chatViewModel.bind(this)
    }

    override fun onDestroyView() {
        // unBind runs before super, so the view model drops this listener while the view still
        // exists.
        chatViewModel.unBind()
        // This undoes the registration made in onViewCreated, on the same activity.
        activity?.unregisterReceiver(connectivityReceiver)
        super.onDestroyView()
    }
}

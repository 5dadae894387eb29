/*
 * Lets the member pick a professional from one chat category and start a conversation with them.
 * The category and its professionals come from the navigation arguments. Picking a row stores that
 * professional's id in professionalId and shows the name, and both buttons hand off to
 * ProfessionalActionRunnable. openConversation posts the choice to the API, opens the returned
 * conversation in ConversationActivity and closes the host activity.
 */
package com.zalnerix.chat.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.*
import android.widget.*
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.*
import api.ApiClient
import app.chat.navigation.*
import com.zalnerix.chat.ui.activities.ConversationActivity
import com.zalnerix.chat.ui.components.TextListAdapter
import com.zalnerix.common.entities.uimodel.chat.*
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class ProfessionalForNewChatFragment : Fragment() {
    @JvmField var professionalId: Number? = null
    @JvmField var categoryId: Number? = null
    private val args by navArgs<ProfessionalForNewChatFragmentArgs>()
    private val api: ApiClient by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = LinearLayout(inflater.context).apply {
        orientation = LinearLayout.VERTICAL
        // categoryId is set each time the view is created, and it stays null when the arguments
        // carry no category.
        categoryId = args.category?.idCategory
        val chosen = TextView(context)
        addView(Button(context).apply { text = "Volver"; setOnClickListener { ProfessionalActionRunnable(this@ProfessionalForNewChatFragment, 1).onAction() } })
        addView(TextView(context).apply { text = args.category?.name })
        addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = TextListAdapter<Professional>({ it.name.orEmpty() }) { professionalId = it.id; chosen.text = it.name }.apply { items = args.category?.professionals.orEmpty() }
        })
        addView(chosen)
        addView(Button(context).apply { text = "Iniciar chat"; setOnClickListener { ProfessionalActionRunnable(this@ProfessionalForNewChatFragment, 0).onAction() } })
    }

    fun openConversation(idProfessional: Int, idCategory: Int) {
        lifecycleScope.launch {
            // A null response ends the coroutine without opening anything.
            val conversation = api.post("chat/conversations", mapOf("idProfessional" to idProfessional, "idCategory" to idCategory), ConversationActive::class.java) ?: return@launch
            startActivity(Intent(requireContext(), ConversationActivity::class.java).putExtra("conversation", conversation).putExtra("staffcategory", args.category?.name))
            // The host activity is finished after the conversation opens, so going back from the
            // conversation does not return to this screen.
            activity?.finish()
        }
    }
}

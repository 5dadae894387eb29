/*
 * Hosts the conversation screens. It inflates the layout, looks up the NavHostFragment in
 * frgContainer and sets nav_conversation as its graph, passing the conversation and staff category
 * from the navArgs held in viewModel as start arguments.
 */
package com.zalnerix.chat.ui.activities

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import base.BaseActivity
import com.zalnerix.chat.R
import databinding.ActivityConversationBinding
import navargs.ConversationArgs

class ConversationActivity : BaseActivity() {

    private val viewModel by navArgs<ConversationArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityConversationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navHost =
            supportFragmentManager.findFragmentById(binding.frgContainer.id) as NavHostFragment
        // The bundle keys must match the argument names that the start destination reads; if a key
        // is misspelled, the destination does not receive that value.
        navHost.navController.setGraph(
            R.navigation.nav_conversation,
            bundleOf(
                "conversation" to viewModel.conversation,
                "staffcategory" to viewModel.staffCategory,
            )
        )
    }

}

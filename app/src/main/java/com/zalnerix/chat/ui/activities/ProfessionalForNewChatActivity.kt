/*
 * Hosts the professional picker for a new chat. It finds the NavHostFragment in frgContainer and
 * sets nav_professional_for_new_chat as its graph, with the category from the navArgs held in
 * viewModel as the only start argument.
 */
package com.zalnerix.chat.ui.activities

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import base.BaseActivity
import com.zalnerix.chat.R
import databinding.ActivityProfessionalNewChatBinding
import navargs.ProfessionalForNewChatArgs

class ProfessionalForNewChatActivity : BaseActivity() {

    private val viewModel by navArgs<ProfessionalForNewChatArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityProfessionalNewChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navHost =
            supportFragmentManager.findFragmentById(binding.frgContainer.id) as NavHostFragment
        // The start destination reads the value under the key "category", so that key must stay in
        // step with the graph's argument name.
        navHost.navController.setGraph(
            R.navigation.nav_professional_for_new_chat, bundleOf(
                "category" to viewModel.category
            )
        )
    }
}

/*
 * Hosts the diary in its own NavHost. The start destination lists the pending poll and the diary
 * rows from DiaryListViewModel, and opening a row stores it and navigates to the activity route.
 * The poll and the list are classic Views placed in Compose through AndroidView.
 */
package app.diary

import android.view.LayoutInflater
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.diary.adapter.DiaryAdapter
import app.diary.adapter.PollClickListener
import app.diary.adapter.PollHolder
import app.ui.shop.ShopEventHandler
import binding.PollBinding
import com.Zaltalin.TgApp.R
import diarynav.DiaryDestination
import model.DiaryActivityDetails
import model.DiaryActivityState
import org.koin.androidx.compose.koinViewModel
import viewmodel.DiaryListViewModel

/**
 * The diary on the home tab: the pending poll and the diary's rows; a diary row opens its activity, on the route that
 * ShopEventHandler's mode 8 builds for the row opened (none yet: an empty one, never shown).
 */
@Composable
fun DiaryHome(modifier: Modifier) {
    val navController = rememberNavController()
    // Holds the last opened row, and its starting value stands until a row is opened.
    val opened = remember { mutableStateOf(DiaryActivityState(DiaryActivityDetails(null, 0))) }
    val state = opened.value
    NavHost(navController, "diary", modifier) {
        composable("diary") {
            DiaryList { row ->
                opened.value = row
                navController.navigate(DiaryDestination.main.route)
            }
        }
        // Invoked on the NavGraphBuilder with the opened row and mode 8, and its callback pops the
        // back stack to return to the list.
        ShopEventHandler(state, 8, { navController.popBackStack() }).invoke(this)
    }
}

@Composable
private fun DiaryList(onOpen: (DiaryActivityState) -> Unit) {
    val viewModel: DiaryListViewModel = koinViewModel()
    val items by viewModel.items.collectAsState()
    val poll by viewModel.poll.collectAsState()
    Column {
        // The factory runs once, so the question and listeners stay bound to the poll seen at that
        // first build.
        poll?.let { current ->
            AndroidView(modifier = Modifier.fillMaxWidth(), factory = { context ->
                val holder = PollHolder(PollBinding.inflate(LayoutInflater.from(context), null))
                holder.binding.question.text = current.question
                holder.binding.answer.doAfterTextChanged { viewModel.pollAnswer = it.toString() }
                holder.binding.skip.setOnClickListener(PollClickListener(viewModel, 0))
                holder.binding.send.setOnClickListener(PollClickListener(viewModel, 1))
                holder.itemView
            })
        }
        // key(rows) drops and rebuilds the RecyclerView whenever a new list arrives, because an
        // AndroidView factory runs only once per key.
        items?.let { rows ->
            key(rows) {
                AndroidView(modifier = Modifier.fillMaxSize(), factory = { context ->
                    RecyclerView(context).apply {
                        id = R.id.diary_list
                        layoutManager = LinearLayoutManager(context)
                        // onEach sets the open callback on every row itself, and a copy of the
                        // list then goes to the adapter.
                        adapter = DiaryAdapter(ArrayList(rows.onEach { it.onOpen = onOpen }))
                    }
                })
            }
        }
    }
}

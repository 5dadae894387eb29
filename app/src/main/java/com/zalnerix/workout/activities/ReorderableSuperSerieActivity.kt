/*
 * Lets the user reorder a super serie's exercises by dragging in a RecyclerView, with a Compose
 * info card above the list. onCreate inflates and sets the binding first, then draws the card
 * without an image. It builds the adapter from a copy of the view model's exercises and attaches
 * an ItemTouchHelper that drives drag moves through DragItemTouchCallback. setComposeContent can
 * be called again later to redraw the card.
 */
package com.zalnerix.workout.activities

import adapters.SuperSerieAdapter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import base.BaseActivity
import com.Zaltalin.TgApp.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import workoutbinding.ActivityReorderableSuperSerieBinding
import workoutcards.CardInfoContent
import app.workout.ui.DragItemTouchCallback
import workoutui.ReorderableSuperSerieCallbacks
import workoutviewmodels.WorkoutSuperSerieViewModel

class ReorderableSuperSerieActivity : BaseActivity() {

    lateinit var binding: ActivityReorderableSuperSerieBinding

    val viewModel: WorkoutSuperSerieViewModel by viewModel(parameters = ReorderableSuperSerieCallbacks(this, 1))

    lateinit var adapter: SuperSerieAdapter

    override fun onCreate(saved: Bundle?) {
        super.onCreate(saved)
        binding = ActivityReorderableSuperSerieBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must follow the binding assignment; reading the lateinit binding earlier would throw.
        setComposeContent(false)
        binding.run {
            mRecyclerView.setHasFixedSize(true)
            adapter = SuperSerieAdapter(
                getString(R.string.super_serie_exercises),
                ArrayList(viewModel.superSerie.exercises).toMutableList(),
                viewModel.settings.regionalSettings(),
                viewModel.settings.theme.primaryColor(),
                ReorderableSuperSerieCallbacks(this@ReorderableSuperSerieActivity, 0)
            )
            mRecyclerView.adapter = adapter

            // Hidden at once because the exercises are read synchronously from the view model.
            mProgressBar.visibility = View.GONE
            ItemTouchHelper(
                DragItemTouchCallback(adapter, 0)
            ).attachToRecyclerView(mRecyclerView)
        }
    }

    /**
     * Calling setContent again replaces the earlier composition, so the card redraws with the new
     * hasImage value.
     */
    fun setComposeContent(hasImage: Boolean) {
        binding.mComposeViewCardInfo.setContent(
            composableLambdaInstance(-1149117499, true, CardInfoContent(this, hasImage, 2)) as @Composable () -> Unit
        )
    }
}

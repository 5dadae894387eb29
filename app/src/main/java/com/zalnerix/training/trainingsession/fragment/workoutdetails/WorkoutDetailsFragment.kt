/*
 * Shows the series of one workout exercise and saves edited series through
 * WorkoutDetailsViewModel. onCreateView inflates the binding and stores the theme color on it.
 * onViewCreated then registers five LiveData observers, wires the two button cards and swipe
 * refresh, and calls loadSeries. When args.series is empty, series are loaded by a task keyed by
 * args.exercise ids; otherwise they are built from the arguments and the view is marked
 * historical. Loads and saves run as tasks in viewModelScope, and onDestroyView undoes the
 * observer registration and releases any video player.
 */
package com.zalnerix.training.trainingsession.fragment.workoutdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import callbacks.SharedCallback
import clicklisteners.ViewClickListener
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.entities.api.training.series.EditSerieData
import com.zalnerix.common.entities.api.training.series.EditSerieList
import dialogs.FeedbackDialog
import editserie.EditSerieListener
import exerciseplayer.ExercisePlayerHost
import feedback.FeedbackDialogData
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import pager.WorkoutPagerAdapter
import trainingbinding.FragmentWorkoutDetailsBinding
import viewmodels.LoadSeriesTask
import viewmodels.SaveSerieTask
import viewmodels.WorkoutDetailsViewModel
import workoutdetails.WorkoutDetailsFragmentArgs
import workoutdetails.WorkoutDetailsObserver

/**
 * The three overrides besides the Fragment lifecycle ones (goBack, saveEditSerie,
 * showNotEditableDialog) come from EditSerieListener.
 */
class WorkoutDetailsFragment : Fragment(), EditSerieListener {
    /**
     * Navigation arguments: exercise supplies ids when no series are passed, a non-empty series
     * list replaces loading and fixes the save ids, and readOnly hides the buttons.
     */
    val args: WorkoutDetailsFragmentArgs by navArgs()
    lateinit var binding: FragmentWorkoutDetailsBinding
    lateinit var pagerAdapter: WorkoutPagerAdapter
    val viewModel: WorkoutDetailsViewModel by viewModel()
    lateinit var navController: NavController
    /**
     * Nullable; every player access goes through safe calls, so pause and release do nothing while
     * this or its videoPlayer is null.
     */
    var presenter: ExercisePlayerHost? = null

    /**
     * Observers are fields, so onDestroyView receives the same instances that onViewCreated registered. Each has a
     * distinct index, 0 to 4.
     */
    val clickListener = ViewClickListener(14, this)

    val firstObserver = WorkoutDetailsObserver(this, 0)

    val secondObserver = WorkoutDetailsObserver(this, 1)

    val thirdObserver = WorkoutDetailsObserver(this, 2)

    val fourthObserver = WorkoutDetailsObserver(this, 3)

    val fifthObserver = WorkoutDetailsObserver(this, 4)

    override fun goBack() {
        // Routes through the activity's back dispatcher so registered back callbacks run; does
        // nothing when the fragment has no activity.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated from the fragment's own layoutInflater with no container, so the root is not
        // attached to group here.
        binding = FragmentWorkoutDetailsBinding.inflate(layoutInflater)
        // Stored on the binding so onViewCreated can read it back for the swipe refresh colors.
        binding.primaryColor = viewModel.settings.theme.primaryColor()
        return binding.root
    }

    /**
     * Passes the same five observers that onViewCreated gave to the streams. The player is released only when
     * presenter and its videoPlayer are both set.
     */
    override fun onDestroyView() {
        viewModel.seriesState.removeObserver(firstObserver)
        viewModel.editSerieData.removeObserver(thirdObserver)
        viewModel.saveState.removeObserver(fourthObserver)
        viewModel.messageEvent.removeObserver(fifthObserver)
        viewModel.refreshState.removeObserver(secondObserver)
        // Only the player is released; the presenter reference itself is kept.
        presenter?.videoPlayer?.let { it.binding.player.release() }
        // Called last, after the observers are removed and the player is released.
        super.onDestroyView()
    }

    override fun saveEditSerie(editSerie: EditSerie) {
        // Chooses the ids to save under: with no series arguments they come from args.exercise;
        // otherwise only series[0]'s idWorkoutHeader and idDetail are used, whatever later entries
        // hold.
        if (args.series.isEmpty()) {
            viewModel.viewModelScope.launch(
                block = SaveSerieTask(
                    args.exercise.idWorkoutHeader,
                    args.exercise.idExerciseDetail,
                    editSerie,
                    viewModel,
                    null
                ),
            )
        } else {
            viewModel.viewModelScope.launch(
                block = SaveSerieTask(
                    args.series[0].idWorkoutHeader,
                    args.series[0].idDetail,
                    editSerie,
                    viewModel,
                    null
                ),
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing playWhenReady pauses playback but leaves the player allocated; it is released
        // only in onDestroyView.
        presenter?.videoPlayer?.let { it.binding.player.exoPlayer.playWhenReady = false }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // findNavController throws IllegalStateException if the view is not inside a NavHost.
        navController = Navigation.findNavController(view)

        // Bound to viewLifecycleOwner, so these observers stop receiving values once the view is
        // destroyed, even before the explicit removal.
        viewModel.seriesState.observe(viewLifecycleOwner, firstObserver)
        viewModel.editSerieData.observe(viewLifecycleOwner, thirdObserver)
        viewModel.saveState.observe(viewLifecycleOwner, fourthObserver)
        viewModel.messageEvent.observe(viewLifecycleOwner, fifthObserver)
        viewModel.refreshState.observe(viewLifecycleOwner, secondObserver)
        binding.buttonsLayout.firstCard.setOnClickListener(clickListener)
        binding.buttonsLayout.secondCard.setOnClickListener(clickListener)
        pagerAdapter = WorkoutPagerAdapter(
            childFragmentManager,
            viewModel.settings.theme.primaryColor()
        )

        // Both branches hide the buttons, so they stay visible only when series is empty and
        // readOnly is false.
        if (args.series.isNotEmpty()) {
            binding.buttonsLayout.buttonsContainer.visibility = View.GONE
        } else if (args.readOnly) {
            binding.buttonsLayout.buttonsContainer.visibility = View.GONE
        }
        binding.swipeRefresh.setOnRefreshListener(SharedCallback(1, this))
        // Reads the color stored on the binding in onCreateView, which always runs before
        // onViewCreated.
        binding.swipeRefresh.setColorSchemeColors(binding.primaryColor)
        loadSeries()
    }

    fun loadSeries() {
        val idWorkoutHeader = args.exercise.idWorkoutHeader
        val idExerciseDetail = args.exercise.idExerciseDetail
        val series = args.series
        // Runs on every onViewCreated; an empty list means nothing was passed and the data must be
        // fetched.
        if (series.isEmpty()) {
            viewModel.viewModelScope.launch(
                block = LoadSeriesTask(viewModel, idWorkoutHeader, idExerciseDetail, null),
            )
        } else {
            // Series passed as arguments are shown without loading them again
            viewModel.isHistorical = true
            val list = ArrayList<EditSerie>()
            // Copies each argument entry field by field into an EditSerie, keeping order; three
            // history entries give a three-element list.
            for (session in series) {
                list.add(
                    EditSerie(
                        session.dateCompleted, session.distance, session.duration,
                        session.id, session.idDetail, session.load, session.weight,
                        session.numberRepetition, session.numberSeries, session.pulse, session.rest,
                        session.rhythm
                    )
                )
            }
            try {
                // Safe to index because this branch has a non-empty series; the first entry's
                // observation stands for the whole list.
                val observation = series[0].observation
                val editSerieList = EditSerieList()
                editSerieList.addAll(list)
                // setValue must run on the main thread; here it does, since the call comes from
                // onViewCreated.
                viewModel.editSerieData.value = EditSerieData(observation, editSerieList)
            } catch (e: Exception) {
                // Failures while building the series data are ignored
            }
        }
    }

    override fun showNotEditableDialog() {
        val message = getString(R.string.serie_not_editable)
        val details = getString(R.string.serie_not_editable_detail)
        // Shown on childFragmentManager with a fixed tag, so the dialog belongs to this fragment.
        FeedbackDialog
            .newInstance(FeedbackDialogData(message, details), viewModel.settings.theme.primaryColor())
            .show(childFragmentManager, "NOT_EDITABLE_PRESSED_DIALOG")
    }
}

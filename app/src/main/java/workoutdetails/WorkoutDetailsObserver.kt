/*
 * Routes the series screen's live data into its views. One class serves every stream, and the
 * index it is built with picks the branch onChanged runs, all against the fragment's binding,
 * adapter and view model. A series update fills the observation text and the pager, and sets each
 * row's click to either the not-editable notice or the edit dialog. The same update creates the
 * exercise video player once.
 */
package workoutdetails

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.training.series.EditSerieData
import com.zalnerix.training.trainingsession.fragment.workoutdetails.WorkoutDetailsFragment
import editserie.showEditSerieDialog
import exerciseplayer.ExercisePlayerHost
import exerciseplayer.ExerciseVideoPlayer
import exerciseplayer.VideoPlayer
import exerciseplayer.VideoPlayerBinding

/** The series screen's observers: [index] 0 loading, 1 refreshing, 2 the series (and the video), 3 saved, 4 an error message. */
class WorkoutDetailsObserver(private val fragment: WorkoutDetailsFragment, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        fragment.apply {
        when (index) {
            // Only a true value shows the spinner; false or null hides it.
            0 -> binding.seriesLoading.visibility = if (value == true) View.VISIBLE else View.GONE
            1 -> binding.swipeRefresh.isRefreshing = value == true
            2 -> {
                val data = value as EditSerieData
                // Loaded data ends any pull-to-refresh that is still showing.
                binding.swipeRefresh.isRefreshing = false
                binding.seriesObservation.text = data.observation.orEmpty()
                // The read-only test runs at click time, so a history screen or a read-only launch
                // never opens the edit dialog.
                pagerAdapter.bind(binding.seriesContainer, data.series) { serie ->
                    if (viewModel.isHistorical || args.readOnly) showNotEditableDialog() else showEditSerieDialog(requireContext(), serie, this)
                }
                // The presenter check builds the player only once: later series updates leave the
                // running player as it is, and data without a video changes nothing.
                if (data.video != null && presenter == null) {
                    binding.exerciseVideo.visibility = View.VISIBLE
                    presenter = ExercisePlayerHost(VideoPlayer(VideoPlayerBinding(ExerciseVideoPlayer(binding.exerciseVideo, data.video))))
                }
            }
            // Index 3 ignores its value; the branch after it casts the value to a string resource
            // id, so that stream must carry an Int.
            3 -> Toast.makeText(requireContext(), R.string.series_saved, Toast.LENGTH_SHORT).show()
            else -> Toast.makeText(requireContext(), value as Int, Toast.LENGTH_SHORT).show()
        }
        }
    }
}

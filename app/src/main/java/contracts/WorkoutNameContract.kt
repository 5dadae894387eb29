package contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.zalnerix.workout.activities.WorkoutNameActivity
import dialogs.NameResult

/** The name screen as a contract: it is opened with the current name and gives back the new one. */
class WorkoutNameContract(private val kind: Int) : ActivityResultContract<String?, NameResult>() {
    override fun createIntent(context: Context, input: String?) = Intent(context, WorkoutNameActivity::class.java).putExtra(WorkoutNameActivity.NAME_KEY, input)

    override fun parseResult(resultCode: Int, intent: Intent?) = NameResult(if (resultCode == Activity.RESULT_OK) intent?.getStringExtra(WorkoutNameActivity.NAME_KEY) else null)
}

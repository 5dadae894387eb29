package databinding

import android.view.LayoutInflater
import androidx.fragment.app.FragmentContainerView
import com.Zaltalin.TgApp.R

/** View binding of activity_scheduled_video_call: the nav host that holds the call's screens. */
class ActivityScheduledVideoCallBinding(val root: FragmentContainerView) {
    val frgContainer: FragmentContainerView = root

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityScheduledVideoCallBinding(inflater.inflate(R.layout.activity_scheduled_video_call, null, false) as FragmentContainerView)
    }
}

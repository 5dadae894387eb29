package com.zalnerix.chat.ui.fragments

import androidx.fragment.app.Fragment

/** Start destination of nav_scheduled_video_call; the call screen itself is not part of this app yet. */
class ScheduledVideoCallFragment : Fragment()

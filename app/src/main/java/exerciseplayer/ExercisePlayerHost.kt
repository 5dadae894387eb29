package exerciseplayer

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

/** The exercise's video played in [view] by an ExoPlayer; released with the view. */
class ExerciseVideoPlayer(private val view: PlayerView, url: String) {
    val exoPlayer: ExoPlayer = ExoPlayer.Builder(view.context).build().apply {
        setMediaItem(MediaItem.fromUri(url))
        prepare()
        playWhenReady = true
    }

    init {
        view.player = exoPlayer
    }

    fun release() {
        view.player = null
        exoPlayer.release()
    }
}

class VideoPlayerBinding(val player: ExerciseVideoPlayer)

class VideoPlayer(val binding: VideoPlayerBinding)

/** What plays a screen's exercise video, while it has one. */
class ExercisePlayerHost(val videoPlayer: VideoPlayer?)

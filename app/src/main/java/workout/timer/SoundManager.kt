/*
 * Plays a 300 ms notification beep whenever enabled is true.
 */
package workout.timer

import android.media.AudioManager
import android.media.ToneGenerator

class SoundManager {
    var enabled = true

    fun play() {
        if (enabled) ToneGenerator(AudioManager.STREAM_NOTIFICATION, 100).startTone(ToneGenerator.TONE_PROP_BEEP, 300)
    }
}

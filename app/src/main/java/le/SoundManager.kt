package le

import android.media.AudioManager
import android.media.ToneGenerator

/** Beeps when a timer phase ends, unless the member turned the timer sound off. */
class SoundManager {
    var enabled = true

    fun play() {
        if (enabled) ToneGenerator(AudioManager.STREAM_NOTIFICATION, 100).startTone(ToneGenerator.TONE_PROP_BEEP, 300)
    }
}

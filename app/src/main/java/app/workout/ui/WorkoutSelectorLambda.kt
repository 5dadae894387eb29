/*
 * Wraps three different composables behind one (Composer, Int) function by storing their arguments
 * in five untyped slots, plus a separate enabled flag and the captured changed flags. The variant
 * number chosen at construction decides how invoke reads the slots back and which composable it
 * calls. Each secondary constructor fixes the slot order that its branch in invoke expects, so a
 * constructor and its branch must change together. The file-level annotations opt into the
 * experimental Material 3 API and suppress visibility errors for the members this file references.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.workout.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType
import filters.WorkoutIntensityOption
import filters.WorkoutVolumeOption

// Restarts one of several composables with the arguments it was first called with.
class WorkoutSelectorLambda private constructor(
    private val variant: Int,
    private val first: Any?,
    private val second: Any?,
    private val enabled: Boolean,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val changed: Int,
) : (Composer, Int) -> Unit {

    /**
     * Slider variant 0. Slot order is modifier, sliderState, interactionSource, thumb, track, and
     * invoke casts them back in that order.
     */
    constructor(
        modifier: Modifier,
        sliderState: SliderState,
        enabled: Boolean,
        interactionSource: MutableInteractionSource,
        thumb: (SliderState, Composer, Int) -> Unit,
        track: (SliderState, Composer, Int) -> Unit,
        changed: Int,
    ) : this(0, modifier, sliderState, enabled, interactionSource, thumb, track, changed)

    /**
     * Variant 1 rebuilds WorkoutIntensityOption and any other value rebuilds WorkoutVolumeOption.
     * The type goes in the second slot and onSelect in the third.
     */
    constructor(
        title: String,
        enabled: Boolean,
        type: Enum<*>,
        onSelect: Function1<*, *>,
        settings: RegionalConfigurationDataSettings,
        onEnabledChange: Function1<*, *>,
        changed: Int,
        variant: Int,
    ) : this(variant, title, type, enabled, onSelect, settings, onEnabledChange, changed)

    /**
     * Rebuilds the typed arguments from the slots and calls the chosen composable with the
     * composer it is given, so calling it again repeats the first call with the same values.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(composer: Composer, changed: Int) {
        // Uses the flags captured at construction. The changed argument passed to invoke is never
        // read.
        val flags = this.changed
        // Variant 0 selects the slider and 1 selects the intensity option. Any other value, such
        // as 2 or -1, falls through to the volume option.
        when (variant) {
            // Each cast throws ClassCastException if a constructor stored its arguments in a
            // different slot order.
            0 -> {
                val modifier = first as Modifier
                val sliderState = second as SliderState
                val interactionSource = third as MutableInteractionSource
                val thumb = fourth as (SliderState, Composer, Int) -> Unit
                val track = fifth as (SliderState, Composer, Int) -> Unit
                // The stored flags are ORed with 1 before updateChangedFlags processes them, so
                // bit 0 is always set. For example, stored flags of 6 (binary 110) become 7.
                SliderContent(
                    modifier,
                    sliderState,
                    enabled,
                    interactionSource,
                    thumb,
                    track,
                    composer,
                    updateChangedFlags(flags or 1),
                )
                return
            }
            1 -> {
                val title = first as String
                // The second slot holds the type as Enum<*>, so the variant must agree with the
                // enum class passed in, or this cast fails.
                val type = second as WorkoutIntensityType
                val onSelect = third as (WorkoutIntensityType) -> Unit
                val settings = fourth as RegionalConfigurationDataSettings
                val onEnabledChange = fifth as (Boolean) -> Unit
                // Enabled comes from its own field rather than a slot, which is why no cast is
                // needed for it.
                WorkoutIntensityOption(
                    title,
                    enabled,
                    type,
                    onSelect,
                    settings,
                    onEnabledChange,
                    composer,
                    updateChangedFlags(flags or 1),
                )
                return
            }
            else -> {
                val title = first as String
                // Reached for every variant other than 0 and 1, so a WorkoutIntensityType stored
                // with such a variant would fail here.
                val type = second as WorkoutVolumenType
                val onSelect = third as (WorkoutVolumenType) -> Unit
                val settings = fourth as RegionalConfigurationDataSettings
                val onEnabledChange = fifth as (Boolean) -> Unit
                WorkoutVolumeOption(
                    title,
                    enabled,
                    type,
                    onSelect,
                    settings,
                    onEnabledChange,
                    composer,
                    updateChangedFlags(flags or 1),
                )
                return
            }
        }
    }
}

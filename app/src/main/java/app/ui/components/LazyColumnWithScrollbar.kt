package app.ui.components

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import app.ui.scrollbar.ScrollbarState
import app.workout.duration.DurationValue

/** A lazy column scrolled by [state] (compiled form: the caller gives the composer and flags). */
fun LazyColumnWithScrollbar(
    items: List<*>, modifier: Modifier?, contentPadding: Any?, arrangement: Any?, alignment: Any?, flingBehavior: Any?,
    state: ScrollbarState, content: LazyListScope.() -> Unit, composer: Composer, changed: Int, default: Int,
) = composableLambdaInstance(0x5C0B, true, @Composable {
    LazyColumn(modifier ?: Modifier, state.listState, content = content)
}).invoke(composer, changed)

/** A duration typed as seconds, "m:ss" or "h:mm:ss". */
fun readDuration(state: MutableState<String>) =
    DurationValue.ofSeconds(state.value.split(":").fold(0) { total, part -> total * 60 + (part.trim().toIntOrNull() ?: 0) })

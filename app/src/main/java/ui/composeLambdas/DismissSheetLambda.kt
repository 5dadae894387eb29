package ui.composeLambdas

import D.b0_2
import androidx.compose.ui.platform.S0_2
import androidx.compose.ui.platform.t0_2
import androidx.compose.ui.platform.a
import d0.a
import kotlin.jvm.internal.Lambda

/**
 * Every caseIndex runs the identical body, so caseIndex has no effect on behavior here.
 */
class DismissSheetLambda(val callback: S0_2?, val sheetState: d0.e_2, val caseIndex: Int) : Lambda<Unit>(
    1
), (b0_2) -> Unit {

    override fun invoke(p1: b0_2) {
        onDismissRequest(p1)
    }

    /**
     * The argument is unused. The callback, when present, runs before sheetState.a(true, true). A
     * null callback skips only that first step, and the sheet call always happens.
     */
    fun onDismissRequest(context: b0_2) {
        when (caseIndex) {
            0 -> {
                if (callback != null){
                    (callback as t0_2).a()
                }
                (sheetState as d0.f_2).a(
                    true,
                    true
                )
            }

            1 -> {
                if (callback != null){
                    (callback as t0_2).a()
                }
                (sheetState as d0.f_2).a(
                    true,
                    true
                )
            }
            2 -> {
                if (callback != null){
                    (callback as t0_2).a()
                }
                (sheetState as d0.f_2).a(
                    true,
                    true
                )

            }

            3 -> {
                if (callback != null){
                    (callback as t0_2).a()
                }
                (sheetState as d0.f_2).a(
                    true,
                    true
                )

            }
            4 -> {
                if (callback != null){
                    (callback as t0_2).a()
                }
                (sheetState as d0.f_2).a(
                    true,
                    true
                )

            }
            5 -> {
                if (callback != null){
                    (callback as t0_2).a()
                }
                (sheetState as d0.f_2).a(
                    true,
                    true
                )

            }
            6 -> {
                if (callback != null){
                    (callback as t0_2).a()
                }
                (sheetState as d0.f_2).a(
                    true,
                    true
                )
            }
            else -> {
                if (callback != null){
                    (callback as t0_2).a()
                }
                (sheetState as d0.f_2).a(
                    true,
                    true
                )
            }
        }
    }
}

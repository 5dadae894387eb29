/*
 * Defines the navigation route patterns for the workout and program template screens and builds
 * matching concrete paths. Each createRoute must fill the same placeholders its route declares:
 * idWorkout or idProgram in the path, and editable and assigned as query arguments.
 */
package workout.routes

import navhelpers.ScreenRoute
import workout.sheet.WorkoutSheetArgs

/** The workout screens' routes. */
object Routes {
    val workoutTemplate = WorkoutTemplateRoute
    val programTemplate = ProgramTemplateRoute

    object WorkoutTemplateRoute : ScreenRoute {
        override val route = "workout/{idWorkout}?editable={editable}&assigned={assigned}"

        fun createRoute(args: WorkoutSheetArgs) = "workout/${args.idWorkout}?editable=${args.editable}&assigned=${args.assigned}"
    }

    object ProgramTemplateRoute : ScreenRoute {
        override val route = "program/{idProgram}?editable={editable}&assigned={assigned}"

        fun createRoute(idProgram: String, editable: Boolean, assigned: Boolean) = "program/$idProgram?editable=$editable&assigned=$assigned"
    }
}

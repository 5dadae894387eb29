/*
 * Three-argument callback whose kind, fixed at construction, picks one navigation or composable
 * action on the held NavHostController. Arguments arrive untyped and each branch casts them to the
 * types it needs, so a mismatched argument throws ClassCastException. Kinds 1, 3 and 4 render
 * screens using the Composer taken from p2, and the other kinds call navigate with a route built
 * from the arguments.
 */
package destinations

import signup.RegisterData
import signup.RegisterNavOptions
import signup.RegisterRoutes
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalnerix.common.entities.api.Video
import com.zalnerix.common.entities.api.booking.BookingPermissions
import com.zalnerix.common.entities.api.booking.ScheduleDto
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import kotlin.jvm.internal.Lambda
import workout.routes.Routes
import workout.sheet.WorkoutSheetArgs

/** Navigation and screen callbacks, selected by [kind]. */
class ScreenActionHandler(
    val navController: NavHostController,
    val kind: Int,
) : Lambda<Any>(3), Function3<Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            // p1 and p3 may be null here; only p2 must be a non-null ScheduleDto.
            0 -> navController.navigate(
                BookingRoutes.scheduleDetail.createRoute(
                    p1 as String?,
                    p2 as ScheduleDto,
                    p3 as BookingPermissions?,
                ),
            )

            // p1 and p3 are ignored; NavigationAction kinds 9 and 10 become the screen's two
            // callbacks.
            1 -> DestinationScreens.NavigationPairScreen(
                NavigationAction(navController, 9),
                NavigationAction(navController, 10),
                p2 as Composer,
                0,
            )

            // All three arguments must be non-null; they are bundled into RegisterData, and
            // navigation uses the RegisterNavOptions instance.
            2 -> navController.navigate(
                RegisterRoutes.register.createRoute(RegisterData(p1 as String, p2 as CenterRegisterInfo, p3 as String)),
                RegisterNavOptions.INSTANCE,
            )

            // p1 and p3 are ignored; NavigationAction kind 16 is the only callback given.
            3 -> SharedUi.SingleActionScreen(
                0, 1, p2 as Composer, null, NavigationAction(navController, 16),
            )

            // Does nothing when arguments is null or when the "virtualClassDetails" lookup returns null.
            4 -> (p1 as NavBackStackEntry).arguments?.let { args ->
                SharedUi.getArgument(args, "virtualClassDetails", Video::class.java)
            }?.let { video ->
                DestinationScreens.VirtualClassDetailsScreen(
                    NavigationAction(navController, 19),
                    video, null,
                    p2 as Composer, 0, 4,
                )
            }

            // The third WorkoutSheetArgs field is always passed as null.
            5 -> navController.navigate(
                Routes.workoutTemplate.createRoute(
                    WorkoutSheetArgs(p1 as String, p2 as Boolean, null, p3 as Boolean),
                ),
            )

            else -> navController.navigate(
                Routes.programTemplate.createRoute(p1 as String, p2 as Boolean, p3 as Boolean),
            )
        }
        // The when value is discarded, so callers receive Unit whichever branch ran.
        return Unit
    }
}

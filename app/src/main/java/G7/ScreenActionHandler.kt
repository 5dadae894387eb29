package G7

import K1.B
import K1.H
import K1.l
import K1.m
import K1.r_2
import K1.v_2
import Sb.RegisterData
import Sb.RegisterNavOptions
import Sb.RegisterRoutes
import androidx.compose.runtime.Composer
import com.zalnerix.common.entities.api.Video
import com.zalnerix.common.entities.api.booking.BookingPermissions
import com.zalnerix.common.entities.api.booking.ScheduleDto
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import gf.SharedUi
import kotlin.jvm.internal.Lambda
import me.Routes
import workout.sheet.WorkoutSheetArgs
import p6.ProvidedValuesBuilder
import u7.NavigationAction

/** Navigation and screen callbacks, selected by [kind]. */
class ScreenActionHandler(
    val navController: H,
    val kind: Int,
) : Lambda<Any>(3), Function3<Any?, Any?, Any?, Any> {
    /**
     * Arguments are cast per kind, so a value of the wrong type throws ClassCastException. Every
     * kind returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Any kind outside 0–5, including negatives, takes the last branch and opens the program
        // template.
        when (kind) {
            // p1 and p3 may be null here, but p2 must be a non-null ScheduleDto.
            0 -> v_2.m(
                navController,
                BookingRoutes.scheduleDetail.createRoute(
                    p1 as String?,
                    p2 as ScheduleDto,
                    p3 as BookingPermissions?,
                ),
                null, 6,
            )

            1 -> ProvidedValuesBuilder.NavigationPairScreen(
                NavigationAction(navController, 9),
                NavigationAction(navController, 10),
                p2 as Composer,
                0,
            )

            // All three arguments are cast as non-null, so a null value throws.
            2 -> navController.l(
                RegisterRoutes.register.createRoute(RegisterData(p1 as String, p2 as CenterRegisterInfo, p3 as String)),
                RegisterNavOptions.INSTANCE,
            )

            3 -> SharedUi.SingleActionScreen(
                0, 1, p2 as Composer, null, NavigationAction(navController, 16),
            )

            // Does nothing when B is null or when the "virtualClassDetails" lookup returns null.
            4 -> (p1 as r_2).B?.let { args ->
                SharedUi.getArgument(args, "virtualClassDetails", Video::class.java)
            }?.let { video ->
                ProvidedValuesBuilder.VirtualClassDetailsScreen(
                    NavigationAction(navController, 19),
                    video, null,
                    p2 as Composer, 0, 4,
                )
            }

            5 -> v_2.m(
                navController,
                Routes.workoutTemplate.createRoute(
                    WorkoutSheetArgs(p1 as String, p2 as Boolean, null, p3 as Boolean),
                ),
                null, 6,
            )

            else -> v_2.m(
                navController,
                Routes.programTemplate.createRoute(p1 as String, p2 as Boolean, p3 as Boolean),
                null, 6,
            )
        }
        // Branch results are discarded, so the caller always receives Unit.
        return Unit
    }
}

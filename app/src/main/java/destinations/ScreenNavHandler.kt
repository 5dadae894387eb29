/*
 * Renders the composable content of a navigation destination, choosing the screen by the kind
 * number fixed at construction. Each invocation casts p1 to the back-stack entry and p2 to the
 * Composer, reads the entry's arguments bundle once, and hands the screen the shared action plus
 * NavigationAction, NavigationCallback or ScreenActionHandler objects built on the same
 * NavHostController. Typed values come out of the bundle through SharedUi.getArgument under fixed
 * keys. A missing bundle becomes null, an empty string, zero or a default model, depending on the
 * screen. Whatever the kind, invoke returns Unit.
 */
package destinations

import signup.RegisterData
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalnerix.common.entities.api.BasicValue
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import com.zalnerix.common.entities.api.workout.programs.ProgramItemDetailsDto
import com.zalnerix.common.entities.uimodel.rewards.ReferralData
import com.zalnerix.common.entities.uimodel.rewards.home.RedeemViewData
import com.zalnerix.common.entities.uimodel.rewards.redeem.RewardRedeemProduct
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import kotlin.jvm.internal.Lambda
import workout.routes.ExerciseModel
import workout.routes.WorkoutExerciseMapper

/** Composable content of navigation destinations, selected by [kind]. */
class ScreenNavHandler(
    val navController: NavHostController,
    val action: () -> Unit,
    val kind: Int,
) : Lambda<Any>(3), Function3<Any?, Any?, Any?, Any> {

    /**
     * Same object with the first two parameters swapped, so callers may pass the action before the
     * controller; both orders produce identical state.
     */
    constructor(action: () -> Unit, navController: NavHostController, kind: Int) : this(navController, action, kind)

    /**
     * Every kind requires p1 to be a NavBackStackEntry and p2 a Composer. p3 is never read.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val entry = p1 as NavBackStackEntry
        val composer = p2 as Composer
        // Nullable because a destination may carry no arguments, which is why every lookup below
        // goes through a safe call.
        val argsRequired = entry.arguments
        when (kind) {
            // The schedule callback is ScreenActionHandler kind 0, which navigates to the schedule
            // detail route with the selected schedule.
            0 -> ScheduleScreens.ScheduleScreen(
                action, ScreenActionHandler(navController, 0), null, composer, 0, 4,
            )

            // Kinds 1, 2, 3 and 5 show the same back-navigation screen and differ only in the
            // NavigationAction kind passed as its second callback: 6, 8, 3 and 1.
            1 -> ActionScreens.BackNavigationScreen(action, NavigationAction(navController, 6), null, composer, 0, 4)

            2 -> ActionScreens.BackNavigationScreen(
                action, NavigationAction(navController, 8), null, composer, 0, 4,
            )

            3 -> ActionScreens.BackNavigationScreen(action, NavigationAction(navController, 3), null, composer, 0, 4)

            4 -> CallbackScreens.BackActionScreen(action, NavigationAction(navController, 12), composer, 0)

            5 -> ActionScreens.BackNavigationScreen(action, NavigationAction(navController, 1), null, composer, 0, 4)

            // A missing bundle or key passes null RegisterData to the screen; registering goes
            // through ScreenActionHandler kind 2, which builds the register route from three
            // values.
            6 -> DestinationScreens.RegisterScreen(
                argsRequired?.let { SharedUi.getArgument(it, "dataToRegister", RegisterData::class.java) },
                action, ScreenActionHandler(navController, 2), null,
                composer, 0, 8,
            )

            // Kinds 7 and 13 both use NavigationCallback kind 1, but on different screens.
            7 -> SharedUi.DualActionScreen(
                null,
                NavigationCallback(navController, action, 1),
                NavigationAction(navController, 2),
                composer, 0, 1,
            )

            8 -> {
                val product = argsRequired?.let {
                    SharedUi.getArgument(
                        it,
                        "rewardProduct",
                        RewardRedeemProduct::class.java
                    )
                }
                // Points fall back to 0 when the bundle is absent, and Bundle.getInt also yields 0
                // for a missing key.
                DestinationScreens.RewardProductScreen(
                    argsRequired?.getInt("currentPoints") ?: 0, product, null,
                    NavigationCallback(navController, action, 2),
                    composer, 0, 4,
                )
            }

            9 -> {
                val callback = NavigationCallback(navController, action, 3)
                // An absent bundle, key or value all resolve to an empty string, so the screen
                // always receives a non-null String.
                val url = argsRequired?.let {
                    SharedUi.getArgument(it, "urlAmbassador", BasicValue::class.java)
                }?.value ?: ""
                DetailScreens.AmbassadorScreen(
                    callback, url, null, NavigationAction(navController, 7), composer, 0, 4,
                )
            }

            10 -> {
                val callback = NavigationCallback(navController, action, 4)
                DestinationScreens.ReferralScreen(
                    callback,
                    argsRequired?.let { SharedUi.getArgument(it, "referralData", ReferralData::class.java) },
                    composer, 0,
                )
            }

            11 -> CallbackScreens.CallbackScreen(
                null, NavigationCallback(navController, action, 5), composer, 0, 1,
            )

            12 -> SharedUi.RedeemViewScreen(
                argsRequired?.let {
                    SharedUi.getArgument(
                        it,
                        "redeemViewData",
                        RedeemViewData::class.java
                    )
                }, null,
                NavigationCallback(navController, action, 6),
                composer, 0, 2,
            )

            13 -> ActionScreens.HandlerScreen(
                null, NavigationCallback(navController, action, 1), composer, 0, 1,
            )

            14 -> DetailScreens.ProgramItemDetailScreen(
                argsRequired?.let {
                    SharedUi.getArgument(it, "programItemDetail", ProgramItemDetailsDto::class.java)
                }, null,
                NavigationCallback(navController, action, 11),
                composer, 0, 2,
            )

            // Kind 15 and the fallback kind read the same two keys the same way and show the same
            // screen; they differ only in NavigationCallback kind 13 versus 15.
            15 -> {
                val idExercise = argsRequired?.let {
                    SharedUi.getArgument(it, "idExercise", BasicValue::class.java)
                }?.value ?: ""
                val titleExercise = argsRequired?.let {
                    SharedUi.getArgument(it, "titleExercise", BasicValue::class.java)
                }?.value ?: ""
                DestinationScreens.ExerciseDetailScreen(
                    idExercise, titleExercise, null,
                    NavigationCallback(navController, action, 13), composer, 0, 4,
                )
            }

            16 -> {
                val callback = NavigationCallback(navController, action, 14)
                val item = argsRequired?.let {
                    SharedUi.getArgument(it, "exerciseValidated", WorkoutExerciseItem::class.java)
                }
                // Without a stored WorkoutExerciseItem the screen gets a default ExerciseModel
                // rather than null.
                val model = if (item != null) WorkoutExerciseMapper.toModel(item) else ExerciseModel()
                SharedUi.ExerciseValidatedScreen(
                    callback, model, null, NavigationAction(navController, 8), composer, 64, 4,
                )
            }

            else -> {
                val idExercise = argsRequired?.let {
                    SharedUi.getArgument(it, "idExercise", BasicValue::class.java)
                }?.value ?: ""
                val titleExercise = argsRequired?.let {
                    SharedUi.getArgument(it, "titleExercise", BasicValue::class.java)
                }?.value ?: ""
                DestinationScreens.ExerciseDetailScreen(
                    idExercise, titleExercise, null,
                    NavigationCallback(navController, action, 15), composer, 0, 4,
                )
            }
        }
        // The when value is discarded; invoke returns Unit for every kind.
        return Unit
    }
}

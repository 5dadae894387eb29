/*
 * Turns the results of screens launched from the workout editor into edits of the workout list.
 * requestId, fixed at construction, decides what obj is: an ActivityResult for 0 to 4, a
 * WorkoutExerciseItem for 5, and a NameResult for any other value. Each branch unpacks its payload
 * and launches a coroutine on the WorkoutListViewModel's scope with an edit object. The activity's
 * exerciseItem and superSerieItem fields tell the branches which exercise or super-serie the
 * launched screen was acting on, and branches 0, 1 and 5 reset them to null once used.
 */
package app.workout.ui;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import androidx.core.content.IntentCompat;
import androidx.lifecycle.ViewModelKt;
import com.zalnerix.common.entities.api.workout.WorkoutDataDto;
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem;
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem;
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem;
import com.zalnerix.workout.activities.CreateWorkoutActivity;

import java.util.ArrayList;

import app.workout.AddExerciseToSuperSerie;
import app.workout.AddExerciseToWorkout;
import app.workout.AddExercisesToSuperSerie;
import app.workout.AddExercisesToWorkout;
import app.workout.AddNewExerciseToSuperSerie;
import app.workout.AddNewExerciseToWorkout;
import app.workout.OrderSuperSerie;
import app.workout.ProcessWorkoutDto;
import app.workout.ReplaceExercise;
import app.workout.ReplaceExerciseInSuperSerie;
import app.workout.UpdateWorkoutName;
import app.workout.WorkoutListViewModel;
import dialogs.NameResult;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * One instance serves one launcher; since requestId never changes, every result it receives takes
 * the same branch.
 */
public final class CreateWorkoutResultCallback implements ActivityResultCallback {
    public final int requestId;
    public final CreateWorkoutActivity activity;

    public CreateWorkoutResultCallback(CreateWorkoutActivity activity, int requestId) {
        this.requestId = requestId;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Set to null when no super-serie specific action was launched, so the fallback runs
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.requestId) {
            // Exercises picked from the bank. The two context fields choose the edit: both set
            // gives AddNewExerciseToSuperSerie with the first pick, only a super-serie gives
            // AddExercisesToSuperSerie with the whole list, only an exercise gives
            // AddNewExerciseToWorkout with the first pick, and neither gives AddExercisesToWorkout
            // with the whole list. For example, three picks with only superSerieItem set go to
            // AddExercisesToSuperSerie as a list of three.
            case 0: {
                ActivityResult result = (ActivityResult) obj;
                int defaultCode = CreateWorkoutActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // Any code other than RESULT_OK, a cancel included, changes nothing.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    ArrayList<ExerciseBankItem> arrayList = null;
                    if (data != null) {
                        // A missing intent or a missing extra both leave arrayList null, which
                        // skips every edit and also the reset of the context fields below.
                        arrayList = IntentCompat.getParcelableArrayListExtra(data, "ADD_EXERCISES_KEY", ExerciseBankItem.class);
                    }
                    if (arrayList != null) {
                        WorkoutSuperSerieItem workoutSuperSerieItem = this.activity.superSerieItem;
                        if (workoutSuperSerieItem != null) {
                            WorkoutExerciseItem workoutExerciseItem = this.activity.exerciseItem;
                            kotlin.Unit launched;
                            if (workoutExerciseItem != null) {
                                WorkoutListViewModel viewModel = this.activity.getViewModel();
                                // Only the first pick is used and the rest are dropped;
                                // CollectionsKt.first throws NoSuchElementException on an empty
                                // list.
                                ExerciseBankItem exerciseBankItem = CollectionsKt.first(arrayList);
                                Intrinsics.checkNotNullParameter(exerciseBankItem, "newExercise");
                                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddNewExerciseToSuperSerie(viewModel, workoutSuperSerieItem, workoutExerciseItem, exerciseBankItem, null));
                                launched = unit;
                            } else {
                                launched = null;
                            }
                            // launched is null only when no exercise was set, so the whole list
                            // goes to the super-serie instead.
                            if (launched == null) {
                                WorkoutListViewModel viewModel2 = this.activity.getViewModel();
                                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddExercisesToSuperSerie(viewModel2, workoutSuperSerieItem, arrayList, null));
                            }
                        } else {
                            WorkoutExerciseItem workoutExerciseItem2 = this.activity.exerciseItem;
                            if (workoutExerciseItem2 != null) {
                                WorkoutListViewModel viewModel3 = this.activity.getViewModel();
                                ExerciseBankItem exerciseBankItem2 = CollectionsKt.first(arrayList);
                                Intrinsics.checkNotNullParameter(exerciseBankItem2, "newExercise");
                                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddNewExerciseToWorkout(viewModel3, workoutExerciseItem2, exerciseBankItem2, null));
                            } else {
                                unit = null;
                            }
                        }
                        // unit is nulled only on the path where neither field is set; the
                        // super-serie paths keep it non-null, so this workout-wide fallback runs
                        // only without any context.
                        if (unit == null) {
                            WorkoutListViewModel viewModel4 = this.activity.getViewModel();
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel4), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddExercisesToWorkout(viewModel4, arrayList, null));
                        }
                        // Reset so a later result does not reuse this context; a cancelled result
                        // or one without the list leaves both fields as they were.
                        CreateWorkoutActivity createWorkoutActivity = this.activity;
                        createWorkoutActivity.exerciseItem = null;
                        createWorkoutActivity.superSerieItem = null;
                    }
                }
                return;
            }
            // A single chosen exercise. With superSerieItem set it goes into that super-serie,
            // otherwise unit becomes null and it is added to the workout; exerciseItem is not
            // consulted here.
            case 1: {
                ActivityResult result2 = (ActivityResult) obj;
                int defaultCode = CreateWorkoutActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                if (result2.getResultCode() == Activity.RESULT_OK) {
                    Intent data2 = result2.getData();
                    WorkoutExerciseItem workoutExerciseItem2 = data2 != null ? IntentCompat.getParcelableExtra(data2, "EXERCISE_SELECTED_KEY", WorkoutExerciseItem.class) : null;
                    if (workoutExerciseItem2 != null) {
                        WorkoutSuperSerieItem workoutSuperSerieItem2 = this.activity.superSerieItem;
                        if (workoutSuperSerieItem2 != null) {
                            WorkoutListViewModel viewModel5 = this.activity.getViewModel();
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel5), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddExerciseToSuperSerie(viewModel5, workoutSuperSerieItem2, workoutExerciseItem2, null));
                        } else {
                            unit = null;
                        }
                        if (unit == null) {
                            WorkoutListViewModel viewModel6 = this.activity.getViewModel();
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel6), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddExerciseToWorkout(viewModel6, workoutExerciseItem2, null));
                        }
                    }
                }
                // Unlike case 0, this reset runs for every result code, a cancel included.
                CreateWorkoutActivity createWorkoutActivity2 = this.activity;
                createWorkoutActivity2.exerciseItem = null;
                createWorkoutActivity2.superSerieItem = null;
                return;
            }
            // The result code and data are ignored; any return from this screen finishes the
            // editor.
            case 2: {
                ActivityResult activityResult = (ActivityResult) obj;
                int defaultCode = CreateWorkoutActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.finish();
                return;
            }
            // A full WorkoutDataDto under "WORKOUT_SCREEN" is handed to ProcessWorkoutDto; without
            // RESULT_OK, intent data or the extra nothing happens.
            case 3: {
                ActivityResult result3 = (ActivityResult) obj;
                int defaultCode = CreateWorkoutActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                if (result3.getResultCode() == Activity.RESULT_OK) {
                    Intent data3 = result3.getData();
                    WorkoutDataDto workoutDataDto = data3 != null ? IntentCompat.getParcelableExtra(data3, "WORKOUT_SCREEN", WorkoutDataDto.class) : null;
                    if (workoutDataDto != null) {
                        WorkoutListViewModel viewModel7 = this.activity.getViewModel();
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel7), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProcessWorkoutDto(viewModel7, workoutDataDto, null));
                        return;
                    }
                    return;
                }
                return;
            }
            // A reordered super-serie comes back under "SUPER_SERIE_ORDERED" and is applied with
            // OrderSuperSerie; any other outcome is ignored.
            case 4: {
                ActivityResult result4 = (ActivityResult) obj;
                int defaultCode = CreateWorkoutActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                if (result4.getResultCode() == Activity.RESULT_OK) {
                    Intent data4 = result4.getData();
                    WorkoutSuperSerieItem workoutSuperSerieItem3 = data4 != null ? IntentCompat.getParcelableExtra(data4, "SUPER_SERIE_ORDERED", WorkoutSuperSerieItem.class) : null;
                    if (workoutSuperSerieItem3 != null) {
                        WorkoutListViewModel viewModel8 = this.activity.getViewModel();
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel8), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OrderSuperSerie(viewModel8, workoutSuperSerieItem3, null));
                        return;
                    }
                    return;
                }
                return;
            }
            // Here obj is the replacement exercise itself, not an ActivityResult, and may be null.
            // The exercise being replaced must be in exerciseItem; with superSerieItem also set
            // the swap happens inside that super-serie, otherwise in the workout.
            case 5: {
                WorkoutExerciseItem workoutExerciseItem3 = (WorkoutExerciseItem) obj;
                int defaultCode = CreateWorkoutActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // A null result or an unset exerciseItem skips the swap but still reaches the
                // reset below.
                if (workoutExerciseItem3 != null) {
                    WorkoutExerciseItem workoutExerciseItem4 = this.activity.exerciseItem;
                    if (workoutExerciseItem4 != null) {
                        WorkoutSuperSerieItem workoutSuperSerieItem4 = this.activity.superSerieItem;
                        if (workoutSuperSerieItem4 != null) {
                            WorkoutListViewModel viewModel9 = this.activity.getViewModel();
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel9), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReplaceExerciseInSuperSerie(viewModel9, workoutSuperSerieItem4, workoutExerciseItem4, workoutExerciseItem3, null));
                        } else {
                            unit = null;
                        }
                        if (unit == null) {
                            WorkoutListViewModel viewModel10 = this.activity.getViewModel();
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel10), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReplaceExercise(viewModel10, workoutExerciseItem4, workoutExerciseItem3, null));
                        }
                    }
                }
                CreateWorkoutActivity createWorkoutActivity3 = this.activity;
                createWorkoutActivity3.exerciseItem = null;
                createWorkoutActivity3.superSerieItem = null;
                return;
            }
            // Any requestId not matched above lands here and treats obj as a NameResult;
            // checkNotNullParameter fails fast on a null one.
            default: {
                NameResult nameResult = (NameResult) obj;
                int defaultCode = CreateWorkoutActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                Intrinsics.checkNotNullParameter(nameResult, "result");
                String name = nameResult.name;
                // A null name is ignored, as is a blank one.
                if (name != null && !StringsKt.isBlank(name)) {
                    WorkoutListViewModel viewModel11 = this.activity.getViewModel();
                    // The name is passed exactly as received, not trimmed, once it has a
                    // non-whitespace character; for example " Legs " keeps its spaces.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel11), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateWorkoutName(viewModel11, name, null));
                    return;
                }
                return;
            }
        }
    }
}

/*
 * Immutable UI state for a workout's details opened from the calendar, made of a loading flag, the
 * workout data and a load error flag. The constructor fills defaults from a bit mask, and equals,
 * hashCode and toString all read the same three fields, so a new field must be added to each of
 * them to keep equal states hashing alike and printing alike.
 */
package app.workout;

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutUiData;
import kotlin.jvm.internal.Intrinsics;

public final class WorkoutDetailsInCalendarState {
    public final boolean loading;
    public final WorkoutUiData data;
    public final boolean errorLoading;

    /**
     * Each set bit in i swaps in a default value: 1 makes loading false, 2 makes data null, 4
     * makes errorLoading false. i = 7 gives (false, null, false).
     */
    public WorkoutDetailsInCalendarState(boolean loading, WorkoutUiData data, boolean errorLoading, int i) {
        loading = (i & 1) != 0 ? false : loading;
        data = (i & 2) != 0 ? null : data;
        errorLoading = (i & 4) != 0 ? false : errorLoading;
        this.loading = loading;
        this.data = data;
        this.errorLoading = errorLoading;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof WorkoutDetailsInCalendarState))
            return false;
        WorkoutDetailsInCalendarState that = (WorkoutDetailsInCalendarState) o;
        // Both flags compare by value, while data goes through Intrinsics.areEqual, which counts
        // two null values as equal and otherwise calls equals.
        if (this.loading != that.loading)
            return false;
        if (!Intrinsics.areEqual(this.data, that.data))
            return false;
        return this.errorLoading == that.errorLoading;
    }

    @Override
    public int hashCode() {
        int hashCode;
        int hashCode2 = Boolean.hashCode(this.loading) * 31;
        WorkoutUiData workoutUiData = this.data;
        if (workoutUiData == null)
            hashCode = 0;
        else
            hashCode = workoutUiData.hashCode();
        // This equals (h(loading)·31 + h(data))·31 + h(errorLoading), with null data counted as 0.
        return Boolean.hashCode(this.errorLoading) + ((hashCode2 + hashCode) * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // For (false, null, false) the text is "WorkoutDetailsInCalendarState(loading=false,
        // data=null, errorLoading=false)".
        sb.append("WorkoutDetailsInCalendarState(loading=");
        sb.append(this.loading);
        sb.append(", data=");
        sb.append(this.data);
        sb.append(", errorLoading=");
        return sb.append(this.errorLoading).append(")").toString();
    }
}

/*
 * Carries the single navigation argument of the booking-workout screen and rebuilds it from a
 * Bundle under the key "accessToWorkout". fromBundle is the only way in from a Bundle and throws
 * on a missing key, on a null value, or when the argument class is neither Parcelable nor
 * Serializable. equals, hashCode and toString all work on that one field, so two instances built
 * from equal values compare equal.
 */
package app.workout.ui;

import android.os.Bundle;
import android.os.Parcelable;

import com.zalnerix.common.entities.uimodel.timetablebooking.AccessToWorkout;

import java.io.Serializable;

import util.BundleChecks;
import kotlin.jvm.internal.Intrinsics;

public final class BookingWorkoutActivityArgs implements androidx.navigation.NavArgs {
    public final AccessToWorkout accessToWorkout;

    static {
        int $stable = AccessToWorkout.$stable;
    }

    public BookingWorkoutActivityArgs(AccessToWorkout accessToWorkout) {
        this.accessToWorkout = accessToWorkout;
    }

    /**
     * The checks run in order: key present, then the runtime type test on the class, then non-null
     * value, so each failure gets its own message.
     */
    public static final BookingWorkoutActivityArgs fromBundle(Bundle bundle) {
        if (!BundleChecks.containsArgument(bundle, "bundle", BookingWorkoutActivityArgs.class, "accessToWorkout")) {
            throw new IllegalArgumentException("Required argument \"accessToWorkout\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(AccessToWorkout.class) || Serializable.class.isAssignableFrom(AccessToWorkout.class)) {
            // Bundle.get returns an untyped Object, so this cast is where a value of another type
            // stored under the key would fail with ClassCastException.
            AccessToWorkout accessToWorkout = (AccessToWorkout) bundle.get("accessToWorkout");
            if (accessToWorkout != null) {
                return new BookingWorkoutActivityArgs(accessToWorkout);
            }
            throw new IllegalArgumentException("Argument \"accessToWorkout\" is marked as non-null but was passed a null value.");
        } else {
            throw new UnsupportedOperationException(AccessToWorkout.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BookingWorkoutActivityArgs)) {
            return false;
        }
        // areEqual treats two nulls as equal and otherwise calls equals, so a match depends only
        // on the accessToWorkout values.
        return Intrinsics.areEqual(this.accessToWorkout, ((BookingWorkoutActivityArgs) obj).accessToWorkout);
    }

    @Override
    public final int hashCode() {
        return this.accessToWorkout.hashCode();
    }

    @Override
    public final String toString() {
        return "BookingWorkoutActivityArgs(accessToWorkout=" + this.accessToWorkout + ')';
    }
}

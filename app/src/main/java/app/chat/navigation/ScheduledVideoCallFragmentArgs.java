/*
 * Carries the booking action handed to the scheduled video call screen and rebuilds it from a
 * navigation Bundle. fromBundle checks, in this order, that the key is present, that the type can
 * be stored in a Bundle, and that the value is non-null. equals, hashCode and toString each use
 * only the single field.
 */
package app.chat.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction;

import java.io.Serializable;

import androidx.navigation.NavArgs;
import util.BundleChecks;
import kotlin.jvm.internal.Intrinsics;

/**
 * Navigation arguments with a required, non-null bookingAction.
 */
public final class ScheduledVideoCallFragmentArgs implements NavArgs {
    public final BookingAction bookingAction;

    static {
        int i = BookingAction.$stable;
    }

    /**
     * Stores the value as given. The non-null rule is enforced only in fromBundle.
     */
    public ScheduledVideoCallFragmentArgs(BookingAction bookingAction) {
        this.bookingAction = bookingAction;
    }

    /**
     * Throws IllegalArgumentException when "bookingAction" is missing or null. Throws
     * UnsupportedOperationException when BookingAction is neither Parcelable nor Serializable.
     */
    public static final ScheduledVideoCallFragmentArgs fromBundle(Bundle bundle) {
        if (!BundleChecks.containsArgument(bundle, "bundle", ScheduledVideoCallFragmentArgs.class, "bookingAction")) {
            throw new IllegalArgumentException("Required argument \"bookingAction\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(BookingAction.class) || Serializable.class.isAssignableFrom(BookingAction.class)) {
            // The untyped get is cast to BookingAction, so a value of another type under this key
            // throws ClassCastException. Example: a key that is present but holds null passes the
            // first check and fails at the null test below.
            BookingAction bookingAction = (BookingAction) bundle.get("bookingAction");
            if (bookingAction != null) {
                return new ScheduledVideoCallFragmentArgs(bookingAction);
            }
            throw new IllegalArgumentException("Argument \"bookingAction\" is marked as non-null but was passed a null value.");
        } else {
            throw new UnsupportedOperationException(BookingAction.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two instances are equal when their booking actions are equal under BookingAction.equals.
        return (obj instanceof ScheduledVideoCallFragmentArgs) && Intrinsics.areEqual(this.bookingAction, ((ScheduledVideoCallFragmentArgs) obj).bookingAction);
    }

    @Override
    public final int hashCode() {
        // Needs no null check, because fromBundle never builds an instance with a null
        // bookingAction.
        return this.bookingAction.hashCode();
    }

    @Override
    public final String toString() {
        return "ScheduledVideoCallFragmentArgs(bookingAction=" + this.bookingAction + ")";
    }
}

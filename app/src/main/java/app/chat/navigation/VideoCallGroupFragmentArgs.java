/*
 * Holds the required roomToken and roomId strings passed to the group video-call screen, builds
 * them from a navigation Bundle, and compares them by value. Unlike the constructor, fromBundle
 * refuses missing keys and null values by throwing IllegalArgumentException, so each object it
 * returns has two non-null fields.
 */
package app.chat.navigation;

import android.os.Bundle;


import androidx.navigation.NavArgs;
import util.BundleChecks;
import kotlin.jvm.internal.Intrinsics;

public final class VideoCallGroupFragmentArgs implements NavArgs {
    public final String roomId;
    public final String roomToken;

    /**
     * Argument order is roomToken then roomId; a swapped call still compiles and only shows up
     * later as wrong values.
     */
    public VideoCallGroupFragmentArgs(String roomToken, String roomId) {
        this.roomToken = roomToken;
        this.roomId = roomId;
    }

    public static final VideoCallGroupFragmentArgs fromBundle(Bundle bundle) {
        String string;
        String string2;
        if (BundleChecks.containsArgument(bundle, "bundle", VideoCallGroupFragmentArgs.class, "roomToken")) {
            string = bundle.getString("roomToken");
            if (string == null) {
                throw new IllegalArgumentException("Argument \"roomToken\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"roomToken\" is missing and does not have an android:defaultValue");
        }
        // This is reached only after roomToken has passed, so a bundle that has roomId but lacks
        // roomToken still fails with the roomToken message.
        if (bundle.containsKey("roomId")) {
            string2 = bundle.getString("roomId");
            if (string2 == null) {
                throw new IllegalArgumentException("Argument \"roomId\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"roomId\" is missing and does not have an android:defaultValue");
        }
        return new VideoCallGroupFragmentArgs(string, string2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoCallGroupFragmentArgs)) {
            return false;
        }
        VideoCallGroupFragmentArgs videoCallGroupFragmentArgs = (VideoCallGroupFragmentArgs) obj;
        // Intrinsics.areEqual compares null-safely, so two instances are equal only when both
        // token and id match by String.equals.
        return Intrinsics.areEqual(this.roomToken, videoCallGroupFragmentArgs.roomToken) && Intrinsics.areEqual(this.roomId, videoCallGroupFragmentArgs.roomId);
    }

    @Override
    public final int hashCode() {
        // Mixes the hashes as roomId + 31 × roomToken, for example 5 + 31 × 2 = 67; equal objects
        // therefore share a hash, as equals requires.
        return this.roomId.hashCode() + (this.roomToken.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("VideoCallGroupFragmentArgs(roomToken=");
        sb2.append(this.roomToken);
        sb2.append(", roomId=");
        return sb2.append(this.roomId).append(")").toString();
    }
}

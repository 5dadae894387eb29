/*
 * Carries the optional professional category argument of the new-chat professional screen.
 * fromBundle leaves the category null when the bundle lacks the key, and equals, hashCode and
 * toString all handle that null.
 */
package app.chat.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory;

import java.io.Serializable;

import androidx.navigation.NavArgs;
import util.BundleChecks;
import kotlin.jvm.internal.Intrinsics;

public final class ProfessionalForNewChatFragmentArgs implements NavArgs {
    public final ProfessionalCategory category;

    static {
        int i = ProfessionalCategory.$stable;
    }

    public ProfessionalForNewChatFragmentArgs(ProfessionalCategory professionalCategory) {
        this.category = professionalCategory;
    }

    /**
     * Unlike a required argument, a missing category key yields args with a null category instead
     * of an exception. A present key holding null also gives null.
     */
    public static final ProfessionalForNewChatFragmentArgs fromBundle(Bundle bundle) {
        ProfessionalCategory professionalCategory = null;
        if (BundleChecks.containsArgument(bundle, "bundle", ProfessionalForNewChatFragmentArgs.class, "category")) {
            // The type check runs only when the key is present, so a bundle without the key never
            // reaches the UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(ProfessionalCategory.class) || Serializable.class.isAssignableFrom(ProfessionalCategory.class)) {
                professionalCategory = (ProfessionalCategory) bundle.get("category");
            } else {
                throw new UnsupportedOperationException(ProfessionalCategory.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        return new ProfessionalForNewChatFragmentArgs(professionalCategory);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ProfessionalForNewChatFragmentArgs) && Intrinsics.areEqual(this.category, ((ProfessionalForNewChatFragmentArgs) obj).category);
    }

    @Override
    public final int hashCode() {
        ProfessionalCategory professionalCategory = this.category;
        // A null category hashes to 0, which matches equals treating two null categories as equal.
        return professionalCategory == null ? 0 : professionalCategory.hashCode();
    }

    @Override
    public final String toString() {
        return "ProfessionalForNewChatFragmentArgs(category=" + this.category + ")";
    }
}

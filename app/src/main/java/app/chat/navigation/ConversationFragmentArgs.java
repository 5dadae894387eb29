/*
 * Carries the navigation arguments of the conversation screen: a required conversation and an
 * optional staff category. fromBundle reads them from a Bundle and rejects a missing or null
 * conversation, while equals, hashCode and toString compare and print both fields by value.
 */
package app.chat.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import com.zalnerix.common.entities.uimodel.chat.ConversationActive;

import java.io.Serializable;

import androidx.navigation.NavArgs;
import util.BundleChecks;
import kotlin.jvm.internal.Intrinsics;

public final class ConversationFragmentArgs implements NavArgs {
    public final ConversationActive conversation;

    public final String staffCategory;

    static {
        int i = ConversationActive.$stable;
    }

    public ConversationFragmentArgs(ConversationActive conversationActive, String str) {
        this.conversation = conversationActive;
        this.staffCategory = str;
    }

    /**
     * Builds the arguments from a Bundle. The conversation key must be present and non-null, or
     * IllegalArgumentException is thrown.
     */
    public static final ConversationFragmentArgs fromBundle(Bundle bundle) {
        if (!BundleChecks.containsArgument(bundle, "bundle", ConversationFragmentArgs.class, "conversation")) {
            throw new IllegalArgumentException("Required argument \"conversation\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(ConversationActive.class) || Serializable.class.isAssignableFrom(ConversationActive.class)) {
            ConversationActive conversationActive = (ConversationActive) bundle.get("conversation");
            if (conversationActive != null) {
                // The staff category is read from the lowercase key staffcategory and is null when
                // that key is absent.
                return new ConversationFragmentArgs(conversationActive, bundle.containsKey("staffcategory") ? bundle.getString("staffcategory") : null);
            }
            throw new IllegalArgumentException("Argument \"conversation\" is marked as non-null but was passed a null value.");
        } else {
            throw new UnsupportedOperationException(ConversationActive.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConversationFragmentArgs)) {
            return false;
        }
        ConversationFragmentArgs conversationFragmentArgs = (ConversationFragmentArgs) obj;
        if (!Intrinsics.areEqual(this.conversation, conversationFragmentArgs.conversation)) {
            return false;
        }
        return Intrinsics.areEqual(this.staffCategory, conversationFragmentArgs.staffCategory);
    }

    @Override
    public final int hashCode() {
        // Combines both fields as 31 times the conversation hash plus the category hash, using
        // zero for a null category. For hashes 2 and 5 that gives 67.
        int hashCode = this.conversation.hashCode() * 31;
        String str = this.staffCategory;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "ConversationFragmentArgs(conversation=" + this.conversation + ", staffcategory=" + this.staffCategory + ")";
    }
}

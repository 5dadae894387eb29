/*
 * Builds three chat screens' arguments from a navigation Bundle by fixed keys.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.chat.*
import utils.getParcelableCompat

class ConversationArgs(val conversation: ConversationActive, val staffCategory: String?) : NavArgs {
    companion object {
        /**
         * A missing conversation makes requireNotNull throw IllegalArgumentException;
         * staffcategory, note the lowercase key, may be absent and then stays null.
         */
        @JvmStatic fun fromBundle(bundle: Bundle) = ConversationArgs(
            requireNotNull(bundle.getParcelableCompat("conversation", ConversationActive::class.java)) { "Required argument \"conversation\" is missing" },
            bundle.getString("staffcategory"),
        )
    }
}

class ProfessionalForNewChatArgs(val category: ProfessionalCategory?) : NavArgs {
    companion object {
        @JvmStatic fun fromBundle(bundle: Bundle) = ProfessionalForNewChatArgs(bundle.getParcelableCompat("category", ProfessionalCategory::class.java))
    }
}

class VideoCallArgs(val roomToken: String?, val roomId: String?, val isOneToOne: Boolean) : NavArgs {
    companion object {
        /**
         * Missing strings come back null, and a missing isOneToOne reads as false,
         * Bundle.getBoolean's default.
         */
        @JvmStatic fun fromBundle(bundle: Bundle) = VideoCallArgs(bundle.getString("roomToken"), bundle.getString("roomId"), bundle.getBoolean("isOneToOne"))
    }
}

package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.chat.*
import utils.getParcelableCompat

/** The conversation host's start arguments. */
class ConversationArgs(val conversation: ConversationActive, val staffCategory: String?) : NavArgs {
    companion object {
        @JvmStatic fun fromBundle(bundle: Bundle) = ConversationArgs(
            requireNotNull(bundle.getParcelableCompat("conversation", ConversationActive::class.java)) { "Required argument \"conversation\" is missing" },
            bundle.getString("staffcategory"),
        )
    }
}

/** The new-chat host's start arguments: the staff category, if any. */
class ProfessionalForNewChatArgs(val category: ProfessionalCategory?) : NavArgs {
    companion object {
        @JvmStatic fun fromBundle(bundle: Bundle) = ProfessionalForNewChatArgs(bundle.getParcelableCompat("category", ProfessionalCategory::class.java))
    }
}

/** The video call host's start arguments: the room, its token, and whether the call is one-to-one. */
class VideoCallArgs(val roomToken: String?, val roomId: String?, val isOneToOne: Boolean) : NavArgs {
    companion object {
        @JvmStatic fun fromBundle(bundle: Bundle) = VideoCallArgs(bundle.getString("roomToken"), bundle.getString("roomId"), bundle.getBoolean("isOneToOne"))
    }
}

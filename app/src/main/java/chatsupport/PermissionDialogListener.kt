/*
 * Action of the chat's file-permission dialog. It either opens this app's page in the system
 * settings, or asks for the file permissions again through the conversation fragment.
 */
package chatsupport

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.zalnerix.chat.ui.fragments.ConversationFragment

class PermissionDialogListener(private val openSettings: Boolean, private val fragment: ConversationFragment, kind: Int) : () -> Unit {
    override fun invoke() =
        if (openSettings) fragment.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", fragment.requireContext().packageName, null)))
        else fragment.requestFilePermissions()
}

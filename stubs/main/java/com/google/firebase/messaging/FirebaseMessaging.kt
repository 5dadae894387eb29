// Stand-in for Firebase Cloud Messaging (no Firebase project or Google service here): hands out this
// installation's messaging token, made once and kept for the process.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import java.util.UUID

class FirebaseMessaging private constructor() {
    private val installationToken = UUID.randomUUID().toString()

    val token: Task<String> get() = Task.success(installationToken)

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic fun getInstance() = instance
    }
}

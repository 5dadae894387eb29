package base

import androidx.activity.ComponentActivity

/** Base of the app's activities whose screens are Compose content. */
open class BaseComposeActivity : ComponentActivity()

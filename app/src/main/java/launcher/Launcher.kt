/*
 * Starts the given activity class with a plain explicit intent.
 */
package launcher

import android.app.Activity
import android.content.Context
import android.content.Intent

fun launchActivity(context: Context, activity: Class<out Activity>) = context.startActivity(Intent(context, activity))

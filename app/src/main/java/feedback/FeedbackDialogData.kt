/*
 * A parcelable title and text, so it can travel in Bundles.
 */
package feedback

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedbackDialogData(val title: String, val text: String) : Parcelable

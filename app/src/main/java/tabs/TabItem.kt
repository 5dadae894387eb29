/*
 * A bottom-bar tab: its key, drawable icon and optional label.
 */
package tabs

import androidx.annotation.DrawableRes
import navkeys.TabItemKey

data class TabItem(val key: TabItemKey, @DrawableRes val icon: Int, val label: String?)

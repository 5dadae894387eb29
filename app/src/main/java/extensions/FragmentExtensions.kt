/*
 * Shows a short toast from a string resource id.
 */
package extensions

import android.widget.Toast
import androidx.fragment.app.Fragment

fun Fragment.showToast(message: Int) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

/*
 * Serves a fixed list of fragments as ViewPager2 pages, where page n is the list's n-th fragment.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The booking tabs' pages, one fragment each. */
class TimetableBookingPagerAdapter(fragment: Fragment, private val pages: List<Fragment>) : FragmentStateAdapter(fragment) {
    override fun getItemCount() = pages.size

    override fun createFragment(position: Int) = pages[position]
}

/*
 * Feeds a fixed list of fragments to a ViewPager2, one page per entry, returning the stored
 * fragment instance for a position instead of building a new one.
 */
package ir.eldeza.iranaservice.repairman.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

open class TabLayoutViewPagerAdapter<T : Fragment>(
    private val fragments: ArrayList<T>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}

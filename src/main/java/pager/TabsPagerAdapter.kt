package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** The pages of a tabbed screen, one [TabPage] a tab, titled for the TabLayout that shows them. */
class TabsPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val tabs = ArrayList<TabPage>()

    fun setTabs(pages: List<TabPage>) {
        tabs.clear()
        tabs.addAll(pages)
        notifyDataSetChanged()
    }

    fun getFragment(position: Int): Fragment = tabs[position].fragment

    override fun getItem(position: Int): Fragment = tabs[position].fragment

    override fun getCount(): Int = tabs.size

    override fun getPageTitle(position: Int): CharSequence? = tabs[position].title
}

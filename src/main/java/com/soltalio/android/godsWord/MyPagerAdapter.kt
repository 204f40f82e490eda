package com.soltalio.android.godsWord

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

import com.soltalio.android.localDb.tables.ReadingBean
import com.soltalio.android.others.Global

import java.util.Observable
import java.util.Observer

class MyPagerAdapter(fragmentManager: FragmentManager, val bean: List<ReadingBean>) :
    FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val mObservers: Observable = FragmentObserver()

    override fun getItem(position: Int): Fragment {
        // Only the fragment created most recently stays registered, so updates reach just that
        // page and not neighbours the pager keeps alive.
        mObservers.deleteObservers()
        val fragment: Fragment = TextFragment.newInstance(bean[position])

        // Track fragment if it implements Observer
        if (fragment is Observer) {
            mObservers.addObserver(fragment as Observer)
        }
        return fragment
    }

    override fun getCount(): Int {
        return bean.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        // readingOrderId must be a valid index into Global.titles, or this throws.
        return Global.titles[bean[position].readingOrderId.toInt()]
    }

    fun updateFragments(value: Float) {
        mObservers.notifyObservers()
    }

    // Pages are always recreated when the data set changes
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}

package com.soltalio.android.godsWord

import android.view.ViewGroup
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
        return TextFragment.newInstance(bean[position])
    }

    // Every page the pager holds, new or restored after recreation, stays registered until it is
    // destroyed, so updates reach the visible page and its live neighbours.
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)

        // Track fragment if it implements Observer
        if (fragment is Observer) {
            mObservers.addObserver(fragment)
        }
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        if (`object` is Observer) {
            mObservers.deleteObserver(`object`)
        }
        super.destroyItem(container, position, `object`)
    }

    override fun getCount(): Int {
        return bean.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        // readingOrderId must be a valid index into Global.titles, or this throws.
        return Global.titles[bean[position].readingOrderId]
    }

    fun updateFragments(value: Float) {
        mObservers.notifyObservers()
    }

    // Pages are always recreated when the data set changes
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}

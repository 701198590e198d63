/*
 * Adapts a fixed, pre-built list of fragments to a ViewPager, returning pages by index and keeping
 * no saved state for them.
 */
package com.alralin.nounsdk.core.home

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * 首页 Fragment Tab 适配器
 * 每个 Tab 对应一个 Fragment
 */
class FragmentTabAdapter(
    private val fragments: List<Fragment>,
    private val fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Returns the existing instance at this index rather than creating a new one, so an index
     * outside the list throws.
     */
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int = fragments.size

    /**
     * Returning null means the adapter saves nothing, so no fragment state is handed back on
     * restore.
     */
    override fun saveState(): Parcelable? = null
}

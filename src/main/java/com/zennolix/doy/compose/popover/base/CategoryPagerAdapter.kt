/*
 * Supplies one page fragment per category. The fragment class depends on `categoryType`, and each
 * page gets its category id in its arguments and the shared click listener. Assigning `categories`
 * notifies the pager. `getItemPosition` always returns `POSITION_NONE`, so existing pages are
 * destroyed and recreated rather than reused. `BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT` keeps only
 * the visible page resumed.
 */
package com.zennolix.doy.compose.popover.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zennolix.doy.compose.popover.BgImageFragment
import com.zennolix.doy.compose.popover.FgImageFragment
import com.zennolix.doy.compose.popover.FontFragment
import com.zennolix.doy.compose.popover.PostTemplateFragment
import com.zennolix.doy.model2.CategoryType
import com.zennolix.doy.model2.CommonCategory

class CategoryPagerAdapter(fm: FragmentManager, private val categoryType: CategoryType, val listener: CategoryItemClickListener) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    var categories: List<CommonCategory>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItem(position: Int): Fragment {
        val fragment = when(categoryType) {
            CategoryType.IMAGE -> FgImageFragment()
            CategoryType.BGIMAGE -> BgImageFragment()
            CategoryType.PAGETEMPLATE -> PostTemplateFragment()
            CategoryType.FONT -> FontFragment()
            else -> FgImageFragment()
        }

        // With categories whose ids are [7, 9], position 1 gets id 9. With no categories the id is
        // -1, and the page skips `prepareData`.
        val categoryId = categories?.get(position)?.id ?: -1
        fragment.arguments = Bundle().apply {
            putInt(CategoryFragment.KEY_CATEGORY_ID, categoryId)
        }
        fragment.listener = listener

        return fragment
    }

    override fun getCount(): Int {
        return categories?.size ?: 0
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // The title is a category's label, or an empty string while there are no categories.
        return categories?.let { it[position].label } ?: ""
    }

    override fun getItemPosition(`object`: Any) = POSITION_NONE
}

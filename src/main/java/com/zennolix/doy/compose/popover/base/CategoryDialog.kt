/*
 * Shows a full-screen dialog with one tab and one pager page for each category of a single
 * `CategoryType`, and forwards item clicks from any page to `listener`. `onViewCreated` takes the
 * categories from the `ComposeManager1` cache, or fetches them through `ApiHelper` when the cache
 * is null. Assigning `categories` rebuilds the tabs, feeds the pager adapter and reselects the tab
 * index stored for this type. `onPause` stores the current page index, so the next dialog of the
 * same type opens on that page.
 */
package com.zennolix.doy.compose.popover.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.compose.ComposeManager1
import com.zennolix.doy.model2.CategoryItem
import com.zennolix.doy.model2.CategoryType
import com.zennolix.doy.model2.CommonCategory
import com.zennolix.doy.utils.ApiHelper
import com.zennolix.doy.utils.DoyUtils
import com.google.android.material.tabs.TabLayout

class CategoryDialog() : DialogFragment() {
    companion object {
        private val TAG = DoyUtils.makeTag(CategoryDialog::class.java)
    }

    // Kept in the arguments, so a dialog the fragment manager recreates has its type.
    constructor(categoryType: CategoryType) : this() {
        arguments = Bundle().apply { putSerializable("categoryType", categoryType) }
    }

    /**
     * This is read from the arguments on every access, so it throws if the dialog was built with
     * the no-argument constructor and no arguments were set.
     */
    private val categoryType get() = requireArguments().getSerializable("categoryType") as CategoryType

    /**
     * The adapter is created on first use in `setupViews`. The wrapper looks up `listener` at
     * click time, so a listener assigned after the adapter exists still receives clicks.
     */
    private val adapter by lazy {
        CategoryPagerAdapter(childFragmentManager, categoryType,
                object : CategoryItemClickListener {
                    override fun onClick(item: CategoryItem) {
                        listener?.onClick(item)
                    }
                }
        )
    }
    var listener: CategoryItemClickListener? = null
    /**
     * The setter calls `requireView`, so it may only be assigned while the view exists. A null
     * value clears the tabs and leaves the adapter unchanged.
     */
    private var categories: List<CommonCategory>? = null
        set(value) {
            field = value
            requireView().findViewById<TabLayout>(R.id.tab_category).removeAllTabs()
            value?.forEach {
                requireView().findViewById<TabLayout>(R.id.tab_category).addTab(requireView().findViewById<TabLayout>(R.id.tab_category).newTab().setText(it.label))
            }

            if(value != null) {
                adapter.categories = value
                // The stored index is clamped to the last category. For example, a saved index of
                // 5 with 3 categories selects tab 2.
                val nextSelectedIndex = ComposeManager1.instance.getLastIndex(categoryType).coerceAtMost(value.size - 1)
                requireView().findViewById<TabLayout>(R.id.tab_category).getTabAt(nextSelectedIndex)?.select()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_EditorPopup)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_category, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        // The cached list is used when one exists; only a null cache leads to a network load.
        val categories = ComposeManager1.instance.getCategories(categoryType)
        if(categories != null) {
            this.categories = categories
        } else {
            loadCategories()
        }
    }

    private fun setupViews() {
        // A tap on the backdrop outside the container closes the dialog.
        requireView().findViewById<ConstraintLayout>(R.id.layout_root).setOnClickListener {
             dismiss()
        }

        // The container returns true for every touch, so taps inside it never reach the root's
        // dismiss listener.
        requireView().findViewById<ConstraintLayout>(R.id.layout_container).setOnTouchListener { _, _ ->
            // Consume touch event.
            true
        }

        // Binding the tab row to the pager keeps the selected tab and the visible page in step.
        requireView().findViewById<TabLayout>(R.id.tab_category).setupWithViewPager(requireView().findViewById(R.id.pager))
        requireView().findViewById<TabLayout>(R.id.tab_category).tabMode = TabLayout.MODE_SCROLLABLE
        requireView().findViewById<ViewPager>(R.id.pager).adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        // The window exists by `onStart`, so its layout attributes are widened to fill the screen
        // here.
        dialog?.window?.attributes?.let {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog?.window?.attributes = it
        }

        dialog?.window?.setWindowAnimations(R.style.AppTheme_BottomPopupMenu)
    }

    override fun onPause() {
        super.onPause()
        ComposeManager1.instance.setLastIndex(categoryType, requireView().findViewById<ViewPager>(R.id.pager).currentItem)
    }

    /**
     * Nothing is loaded if the host activity is not a `BaseActivity`. Both callbacks check
     * `isAdded` and `isVisible`, so a result that arrives after the dialog closes is dropped.
     */
    private fun loadCategories() {
        (activity as? BaseActivity)?.let { activity ->
            ApiHelper.getCategories(
                    activity,
                    categoryType.name,
                    false,
                    { categories ->
                        if(isAdded && isVisible) {
                            // An empty result is ignored and `categories` stays null, so no tabs
                            // appear.
                            if (categories.isNotEmpty()) {
                                this.categories = categories

                                if(categories.size > 0) {
                                    // The list is cached by type, so later dialogs of this type
                                    // skip the network call.
                                    ComposeManager1.instance.setCategories(categoryType, categories)
                                    this.categories = categories
                                }
                            }
                        }
                    },
                    { error ->
                        if(isAdded && isVisible) {
                            // The error message and a fixed failure string are passed to the
                            // activity's alert.
                            activity.showErrorAlert(error.localizedMessage, getString(R.string.get_category_fail), null)
                        }
                    })
        }
    }

    /**
     * Because the pager adapter reports `POSITION_NONE`, this call rebuilds every page.
     */
    fun refresh() {
        adapter.notifyDataSetChanged()
    }
}

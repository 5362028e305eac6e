/*
 * Shows the manager's top posts, one per page, with the post image, the author's nickname and
 * avatar, and a likes count. A tap anywhere on the page calls the listener. Pages are bound in
 * instantiateItem and removed in destroyItem. There is no remove or update here, and
 * getItemPosition keeps its default.
 */
package com.zennolix.doy.today

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.zennolix.doy.R
import com.zennolix.doy.model.TodayPostManager
import com.support.nam.StringUtils
import kotlinx.android.synthetic.main.item_today_top.view.*

class TodayTopPagerAdapter(
        val context: Context,
        val listener: () -> Unit): PagerAdapter() {

    override fun isViewFromObject(view: View, `object`: Any)
            = view == `object` as? View

    override fun getCount() = TodayPostManager.instance.topCount

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val v = LayoutInflater.from(context).inflate(R.layout.item_today_top, container, false)
        // When getTop returns null, the page is still added but stays unbound and has no click
        // listener.
        TodayPostManager.instance.getTop(position)?.let {
            Glide.with(context)
                    .load(it.previewUrl)
                    .placeholder(R.drawable.img_blank)
                    .error(R.drawable.img_blank)
                    .into(v.iv_post)

            v.tv_profile.text = it.nickname

            // The avatar is only loaded when a URL is present. Otherwise the layout's own image
            // remains.
            if (!StringUtils.isNullOrEmpty(it.avatarUrl)) {
                Glide.with(context)
                        .load(it.avatarUrl)
                        .placeholder(R.drawable.img_default_profile)
                        .error(R.drawable.img_default_profile)
                        .into(v.iv_profile)
            }

            // The count is the size of the likes collection. For example, three likes format 3
            // into the string.
            v.tv_sympathy.text = context.getString(R.string.share_likes_count, it.likes.size)

            v.setOnClickListener { listener() }
        }
        container.addView(v)

        return v
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}

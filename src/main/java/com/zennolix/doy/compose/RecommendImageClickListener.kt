/*
 * Adds or replaces a recommended image on the compose screen when an item in its category dialog
 * is tapped.
 */
package com.zennolix.doy.compose

import android.widget.Toast
import com.zennolix.doy.R
import com.zennolix.doy.common.Common
import com.zennolix.doy.compose.popover.base.CategoryDialog
import com.zennolix.doy.compose.popover.base.CategoryItemClickListener
import com.zennolix.doy.model2.CategoryItem
import com.zennolix.doy.model2.RecommendImage

/** 추천 이미지 카테고리의 아이템 클릭 리스너 */
class RecommendImageClickListener(
        private val dialog: CategoryDialog,
        private val activity: ComposeActivity,
        private val isReplace: Boolean
) : CategoryItemClickListener {

    override fun onClick(item: CategoryItem) {
        // Replacing keeps the image count the same, so only additions are limited. The check runs
        // before the type cast, so once the limit is reached any tapped item shows the toast.
        if (!isReplace && activity.manager.imageCount >= Common.MAX_POST_IMAGE_COUNT) {
            Toast.makeText(dialog.context, dialog.getString(R.string.editor_attach_max), Toast.LENGTH_SHORT).show()
            return
        }

        (item as? RecommendImage)?.let {
            activity.loadRecommendImage(it, false, isReplace)
        }
    }
}

/*
 * Handles a tap on a post template item in a category dialog. Items that are not PostTemplate are
 * ignored, and a template is either loaded at once or only after the user confirms an alert.
 */
package com.zennolix.doy.compose

import com.zennolix.doy.R
import com.zennolix.doy.compose.popover.base.CategoryDialog
import com.zennolix.doy.compose.popover.base.CategoryItemClickListener
import com.zennolix.doy.model2.CategoryItem
import com.zennolix.doy.model2.PostTemplate

/** 페이지 템플릿(Post 템플릿) 카테고리의 아이템 클릭 리스너 */
class PageTemplateClickListener(
        private val dialog: CategoryDialog,
        internal val activity: ComposeActivity
) : CategoryItemClickListener {

    override fun onClick(item: CategoryItem) {
        (item as? PostTemplate)?.let {
            template ->
            val templateId = template.id
            // The cases are checked in order. An existing post that no template has yet replaced
            // comes first, then unsaved edits, and only when neither holds is the template loaded
            // without asking. Each alert passes the template id and this listener in
            // ComposeActivityPageTemplateAction1 as its apply action.
            if (activity.targetPost != null && !activity.isTemplateApplied) {
                // 기존글에 포스트 템플릿을 적용하면 기존 모든 데이터가 삭제됨.
                val message = dialog.getString(R.string.existing_content_will_be_deleted)
                val title = dialog.getString(R.string.apply_template)
                val apply = dialog.getString(R.string.common_apply)
                activity.showAlert(message, title, apply, false, ComposeActivityPageTemplateAction1(templateId, this), null)
            } else if (activity.manager.isDirty) {
                // 작업중인 데이터를 모두 삭제한다.
                val message = dialog.getString(R.string.all_changes_are_discarded)
                val title = dialog.getString(R.string.apply_template)
                val apply = dialog.getString(R.string.common_apply)
                activity.showAlert(message, title, apply, false, ComposeActivityPageTemplateAction1(templateId, this), null)
            } else {
                // 선택한 템플릿 적용
                activity.loadTemplate(templateId)
            }
        }
    }
}

package com.zennolix.doy.compose

/**
 * Does the same as ComposeActivityPageTemplateAction1: it loads the template in the outer
 * listener's activity.
 */
internal class ComposeActivityPageTemplateAction2(private val templateId: Long,
                                                  private val outer: PageTemplateClickListener) : () -> Unit {
    override fun invoke() {
      outer.activity.loadTemplate(templateId)
    }
}

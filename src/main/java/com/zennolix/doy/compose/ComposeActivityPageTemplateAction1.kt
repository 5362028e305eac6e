/*
 * Deferred action that loads its stored templateId through outer's activity when invoked.
 */
package com.zennolix.doy.compose

internal class ComposeActivityPageTemplateAction1(
    private val templateId: Long,
    private val outer: PageTemplateClickListener
) : () -> Unit {
    override fun invoke() {
        outer.activity.loadTemplate(templateId)
    }
}

/*
 * Keeps compose-screen state in one shared instance: the current template id, category lists and
 * the last selected index per CategoryType, plus foreground image, background image, template and
 * font lists keyed by Int. Callers reach it through instance, which is created on first access,
 * and init() returns every field to its empty or zero state.
 */
package com.zennolix.doy.compose

import android.util.Log
import com.zennolix.doy.model2.CategoryType
import com.zennolix.doy.model2.CommonCategory
import com.zennolix.doy.model2.FontInfo2
import com.zennolix.doy.model2.PostTemplate
import com.zennolix.doy.model2.RecommendImage
import com.zennolix.doy.utils.DoyUtils

@Deprecated("Delete this class")
class ComposeManager1 private constructor() {

    /**
     * Every assignment is written to the debug log, including the reset in init().
     */
    var templateId: Long = 0
        set(value) {
            field = value
            Log.d(TAG, "sks temp - 템플릿 ID=$value")
        }

    private var categoryMap: HashMap<CategoryType, List<CommonCategory>> = HashMap()
    // 카테고리별 마지막 선택 인덱스
    private var lastIndexMap: HashMap<CategoryType, Int> = HashMap()

    var fgImages: HashMap<Int, List<RecommendImage>> = HashMap()
    var bgImages: HashMap<Int, List<RecommendImage>> = HashMap()
    var templates: HashMap<Int, List<PostTemplate>> = HashMap()
    var fonts: HashMap<Int, List<FontInfo2>> = HashMap()

    companion object {
        val TAG: String = DoyUtils.makeTag(ComposeManager1::class.java)

        @JvmStatic
        val instance: ComposeManager1 by lazy { ComposeManager1() }
    }

    fun init() {
        templateId = 0
        categoryMap.clear()
        lastIndexMap.clear()

        fgImages.clear()
        bgImages.clear()
        templates.clear()
        fonts.clear()
    }

    fun getCategories(categoryType: CategoryType): List<CommonCategory>? {
        return categoryMap[categoryType]
    }

    fun setCategories(categoryType: CategoryType, categories: List<CommonCategory>) {
        categoryMap[categoryType] = categories
    }

    /**
     * Returns 0 for a type that has no stored index, so the first item is the default selection.
     */
    fun getLastIndex(categoryType: CategoryType): Int {
        return lastIndexMap[categoryType] ?: 0
    }

    fun setLastIndex(categoryType: CategoryType, index: Int) {
        lastIndexMap[categoryType] = index
    }
}

package com.zennolix.doy.model2

/**
 * Names the kinds of category that CommonCategory.categoryType can hold.
 */
enum class CategoryType { //카테고리 종류
    IMAGE, //이미지 카테고리
    BGIMAGE, //배경 이미지 카테고리
    PAGETEMPLATE, //페이지 템플릿 카테고리
    BOOKTEMPLATE, //책 템플릿 카테고리
    FONT //폰트 카테고리
}

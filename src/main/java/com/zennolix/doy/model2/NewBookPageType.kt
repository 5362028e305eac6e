package com.zennolix.doy.model2

/**
 * Lists the three page kinds a NewBookPage can be tagged with.
 */
enum class NewBookPageType {
    titlePage,
    contentsPage,
    bibliographyPage
}

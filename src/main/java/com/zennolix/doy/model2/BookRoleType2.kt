package com.zennolix.doy.model2

//책의 역할(작가, 편집자)
enum class BookRoleType2 {
    /**
     * OWNER is listed alongside the author and editor roles named above.
     */
    OWNER,
    AUTHOR,
    EDITOR
}

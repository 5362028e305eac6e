package com.zennolix.doy.model2

/**
 * R5 and R8 are the upper and lower halves of the Indigo 16 size.
 */
enum class BookSize { //책 사이즈
    INDIGO16,   //인디고 16절
    B6,
    A5,
    B5,
    POSTCARD,
    DESKCALENDAR,
    R5, //인디고 16절 상
    R8  //인디고 16절 하
}

package com.zennolix.doy.common.mypost

/**
 * position: 표시 위치가 아니라 MyPostManager.displayPosToDataPos() 로 변환된 데이터 위치이다.
 */
interface MyPostAdapterListener {
    /**
     * position is a data position, not a display position.
     */
    fun onItemSelected(position: Int)
    fun onItemDeselected(position: Int)
    fun onNeedMore()
    fun onItemClick(position: Int)
}

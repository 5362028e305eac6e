package com.zennolix.doy.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zennolix.doy.postcard.Postcard

/**
 * The postcard being renamed and the name in the field; kept across configuration changes.
 */
class PostcardSettingViewModel : ViewModel() {
    /**
     * Null until the screen sets it, and kept with the ViewModel across rotation.
     */
    var postcard: Postcard? = null
    val goodsName = MutableLiveData<String>()
}

package com.zennolix.doy.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zennolix.doy.model2.PaperType
import com.zennolix.doy.model2.PrintInfo

/**
 * The postcard's loaded print settings and the choices on screen (colour, round corners, paper).
 */
class PostcardPrintSettingViewModel : ViewModel() {
    /**
     * This is null until the settings are loaded. The three LiveData hold no value until set.
     */
    var printInfo: PrintInfo? = null
    val contentColor = MutableLiveData<Boolean>()
    val round = MutableLiveData<Boolean>()
    val paper = MutableLiveData<PaperType>()
}

package com.zennolix.doy.clubs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zennolix.doy.model.ClubInfo

/**
 * The club the detail screen shows; null until it has loaded.
 */
class ClubDetailViewModel : ViewModel() {
    val clubLiveData = MutableLiveData<ClubInfo>()
}

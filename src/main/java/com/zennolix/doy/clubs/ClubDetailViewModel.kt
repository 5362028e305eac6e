package com.zennolix.doy.clubs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zennolix.doy.model.ClubInfo

/**
 * The club the detail screen shows. It holds null until the club has loaded, so the screen's first
 * bind shows the empty state with the rows that open the books and members turned off.
 */
class ClubDetailViewModel : ViewModel() {
    /**
     * It is given null as its first value, so observers receive null at once.
     */
    val clubLiveData = MutableLiveData<ClubInfo?>(null)
}

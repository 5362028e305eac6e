package com.zennolix.doy.club

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zennolix.doy.model.ClubMember

/**
 * The member screen's data: the user's own membership (member), the other members (members, null
 * until the first load), and whether a change was made that the caller should know of.
 */
class ClubMemberViewModel : ViewModel() {
    /**
     * LiveData lives as long as the ViewModel, so its latest value reaches a new observer after a
     * configuration change.
     */
    val member = MutableLiveData<ClubMember>()
    val members = MutableLiveData<List<ClubMember>>()
    var isLoaded = false
}

/*
 * Receives the choice made in SelectMemberModal: either all members or a single profile.
 */
package com.zennolix.doy.widget

import com.zennolix.doy.model2.DoyProfile

interface SelectMemberModalListener {
    fun onAllSelected()
    fun onMemberSelected(member: DoyProfile)
}

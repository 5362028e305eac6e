/*
 * Callbacks from member rows, each given the clicked row's profile.
 */
package com.zennolix.doy.library

import com.zennolix.doy.model2.DoyProfile

interface BookMemberAdapterListener {
    fun kickOut(member: DoyProfile)

    fun toggleEditingRole(member: DoyProfile)
}

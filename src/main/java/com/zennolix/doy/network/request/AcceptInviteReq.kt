/*
 * Request body for accepting an invite with a code, role and nickname.
 */
package com.zennolix.doy.network.request

data class AcceptInviteReq(
        val uid: String, val role: String, val code: String,val nickname:String)

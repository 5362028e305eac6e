/*
 * Response holding one title string, for accepting an invite.
 */
package com.zennolix.doy.network.response

data class AcceptInviteResp(val title : String)

/*
 * Response holding one invite code string.
 */
package com.zennolix.doy.network.response

data class InviteCodeResp(
    val code: String)

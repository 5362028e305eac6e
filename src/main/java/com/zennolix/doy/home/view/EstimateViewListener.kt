/*
 * Callback that EstimateView calls when its estimate button is tapped.
 */
package com.zennolix.doy.home.view

interface EstimateViewListener {
    fun estimate()
}

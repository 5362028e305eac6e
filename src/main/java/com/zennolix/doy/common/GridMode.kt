/*
 * Three grid states, declared in the order NONE, SHOW, MAGNET.
 */
package com.zennolix.doy.common

enum class GridMode {
    NONE,
    SHOW,
    MAGNET
}

/*
 * Names paper weights as constants; the gram figure exists only in each name.
 */
package com.zennolix.doy.model2

enum class PaperWeightType {
    W80G,
    W90G,
    W100G,
    W105G,
    W120G,
    W130G,
    W150G,
    W160G,
    W180G,
    W190G,
    W200G,
    W210G,
    W216G,
    W220G,
    W230G,
    W240G,
    W250G,
    W260G,
    W300G}

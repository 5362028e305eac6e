/*
 * Removes from a string the emoji clusters that start with a supplementary-plane code point and
 * fail a fixed rendering table; all other text is kept. clearUnsupportedEmojis works in two passes
 * over local data. First it walks the input code point by code point and builds an ordered list of
 * clusters: zero-width joiners, variation selectors and skin-tone modifiers are glued onto the
 * cluster before them, and a joiner also pulls the next ordinary code point into that cluster.
 * Then it decides cluster by cluster whether to copy it, calling isInCode2003Font on the cluster's
 * first code point. isInCode2003Font is a pure lookup in a hard-coded list of inclusive ranges,
 * and nothing is stored between calls.
 */
package com.zennolix.doy.utils

/**
 * Kotlin singleton with no mutable fields. Every value used is either a compile-time constant or a
 * local of a single call, so the result depends only on the argument. Call it as
 * EmojiHelper.clearUnsupportedEmojis(text) or EmojiHelper.isInCode2003Font(cp).
 */
object EmojiHelper {
    /**
     * Zero width joiner, U+200D. In the grouping pass it is added to the current cluster and also
     * sets a flag. That flag makes the next ordinary code point join the same cluster instead of
     * starting a new one, so a joined sequence stays in one buffer.
     */
    private const val ZERO_WIDTH_JOINER = 0x200D
    /**
     * Text-presentation variation selector, U+FE0E. Like VARIATION_SELECTOR_16 it never opens a
     * cluster and is always attached to the preceding one. In the filter pass, a supplementary
     * base followed by exactly one of these two selectors is the only two-code-point form that
     * survives.
     */
    private const val VARIATION_SELECTOR_15 = 0xFE0E
    /**
     * Emoji-presentation variation selector, U+FE0F. Both passes treat it exactly like
     * VARIATION_SELECTOR_15. Both are BMP values, one char each, so they add 1 to a cluster's char
     * length but 1 to its code point count as well.
     */
    private const val VARIATION_SELECTOR_16 = 0xFE0F

    /**
     * Five consecutive emoji modifier code points, U+1F3FB through U+1F3FF, one per constant. All
     * are supplementary, so each takes two UTF-16 chars and the loop index advances by 2 after
     * reading one.
     */
    private const val FITZ_1_2 = 0x1F3FB
    private const val FITZ_3 = 0x1F3FC
    private const val FITZ_4 = 0x1F3FD
    private const val FITZ_5 = 0x1F3FE
    /**
     * Appending any of these five to a supplementary base gives a cluster of two code points whose
     * second is not a variation selector. The filter pass has no keep rule for that shape, so such
     * a cluster never reaches the output.
     */
    private const val FITZ_6 = 0x1F3FF

    // Groups the text into clusters (joiner sequences, variation selectors and skin tones stay attached)
    // and drops clusters starting with a surrogate pair that the font can't render.
    fun clearUnsupportedEmojis(str: String): String {
        // Clusters in input order. Each buffer is created holding exactly one code point (one or
        // two chars) and only ever grows, so no buffer is empty. The second pass relies on this
        // when it reads r[0] and r[1] after checking only that the length is above 1.
        val result = mutableListOf<StringBuffer>()
        // True only directly after a joiner has been read. Any variation selector, skin-tone
        // modifier or ordinary code point resets it to false. Two joiners in a row leave it true,
        // and the second joiner is appended to the same cluster as the first.
        var previousIsZeroWidthJoiner = false
        // Holds a full code point, not a char, so a surrogate pair in the input shows up here as a
        // single value above 0xFFFF. That is why the when branches can compare against the
        // supplementary FITZ constants directly.
        var codePoint: Int

        // UTF-16 char index into str. It is not a code point counter: after a supplementary code
        // point it has moved 2 chars.
        var i = 0
        // Runs until every char has been consumed. For an empty string the body never runs, result
        // stays empty and the method returns an empty string.
        while (i < str.length) {
            // A high surrogate followed by a low one at i is combined into one supplementary
            // value. An unpaired surrogate comes back as its own char value and is then handled by
            // the else branch like any ordinary code point.
            codePoint = str.codePointAt(i)
            // Attachment rules are checked from most specific to least: joiner, variation
            // selectors, skin-tone modifiers, and finally everything else. Only the last branch
            // can open a new cluster.
            when (codePoint) {
                // Joiner: it is kept inside the cluster text, not stripped, so a joined sequence
                // keeps its original characters if the cluster is later kept.
                ZERO_WIDTH_JOINER -> {
                    // With no cluster yet, that is a joiner at the very start of the string, the
                    // joiner is not stored anywhere. The flag below is set regardless.
                    if (result.isNotEmpty()) {
                        // The list is known to be non-empty here, so the joiner lands at the end
                        // of the latest cluster. Example: base A, ZWJ, base B ends up as one
                        // buffer of three code points.
                        result.lastOrNull()?.appendCodePoint(codePoint)
                    }
                    // Makes the else branch append the next ordinary code point to this cluster.
                    // Example: U+1F600, ZWJ, U+1F600 gives one cluster of three code points
                    // instead of two clusters.
                    previousIsZeroWidthJoiner = true
                }
                // Selectors are always attached and never start a cluster. If no cluster exists
                // yet, the selector is dropped because lastOrNull() gives null.
                VARIATION_SELECTOR_15, VARIATION_SELECTOR_16 -> {
                    result.lastOrNull()?.appendCodePoint(codePoint)
                    // A selector ends any pending join. In base, ZWJ, U+FE0F, next, the selector
                    // stays in the first cluster and next opens a new one.
                    previousIsZeroWidthJoiner = false
                }
                // Modifiers attach like selectors. Example: U+1F44D then U+1F3FB gives one buffer
                // of four chars holding two code points. A modifier at the very start of the
                // string has no cluster and is dropped.
                FITZ_1_2, FITZ_3, FITZ_4, FITZ_5, FITZ_6 -> {
                    result.lastOrNull()?.appendCodePoint(codePoint)
                    // Clears the join flag, so in base, ZWJ, modifier, next, the code point after
                    // the modifier starts its own cluster.
                    previousIsZeroWidthJoiner = false
                }
                else -> {
                    // Ordinary code point: it starts a fresh cluster unless the previous code
                    // point was a joiner, in which case it extends that cluster. Example: "ab"
                    // gives two clusters "a" and "b"; "a", ZWJ, "b" gives one.
                    if (!previousIsZeroWidthJoiner)
                        // Character.toChars returns one char for a BMP value and a surrogate pair
                        // for a supplementary one. A new buffer therefore starts at length 1 or 2,
                        // and in the length-2 case r[0] and r[1] form a surrogate pair.
                        result.add(StringBuffer(String(Character.toChars(codePoint))))
                    else result.lastOrNull()?.appendCodePoint(codePoint)
                    // Cleared after every ordinary code point, so a joiner only ever pulls in the
                    // single code point right after it.
                    previousIsZeroWidthJoiner = false
                }
            }
            // Advances by 1 for BMP values and lone surrogates, and by 2 for a combined pair.
            // Stepping by a fixed 1 would land on the low surrogate, which codePointAt would
            // return on its own as a separate ordinary code point and so as a new cluster.
            i += Character.charCount(codePoint)
        }

        // Output is assembled from whole clusters only: each cluster is either appended intact or
        // left out, never cut. Kept clusters appear in their original order.
        val finalStr = StringBuffer()
        // Each cluster is judged on its own. Whether one is kept has no effect on its neighbours.
        result.forEach { r ->
            if (r.length == 1)
                // A one-char cluster is a single BMP code point, or a lone surrogate, with nothing
                // attached. It is copied without any table lookup. Example: "a" or a lone
                // U+FE0F-free letter from any script stays in the output.
                finalStr.append(r)
            else if (r.length > 1) {
                // Only a cluster whose first two chars form a high/low surrogate pair, that is one
                // starting with a supplementary code point, is filtered further. A BMP-based
                // cluster such as U+0041 followed by U+FE0F (length 2) is appended whole, even if
                // joined supplementary code points follow later in it.
                if (!Character.isSurrogatePair(r[0], r[1]))
                    // Covers any cluster whose base is a BMP code point, no matter how many
                    // joiners, selectors or modifiers were attached to it.
                    finalStr.append(r)
                else {
                    // A String copy is used only for the code point helpers below. When the
                    // cluster is kept, the original buffer r is what gets appended.
                    val temp = r.toString()
                    // Counts code points, not chars. U+1F600 plus U+FE0F is three chars but a
                    // count of 2. U+1F600, ZWJ, U+1F600 is five chars and a count of 3.
                    val count = temp.codePointCount(0, temp.length)
                    // Always true on this path, because the cluster already holds at least a
                    // surrogate pair, which is one code point.
                    if (count > 0) {
                        // Only the base code point is looked up in the table. Attached selectors,
                        // modifiers, joiners and joined code points are judged solely by the count
                        // and kind checks that follow.
                        val codePoint = temp.codePointAt(0)
                        // A base missing from the table drops the whole cluster whatever follows
                        // it. Example: 0x1F9C1 is in no range, so even a lone 0x1F9C1 is removed.
                        if (isInCode2003Font(codePoint))
                            // Three outcomes by count: 1 is kept; 2 is kept only if the second
                            // code point is a variation selector; 3 or more has no branch and is
                            // dropped. The third case covers every joiner sequence and base plus
                            // selector plus modifier, even when the base is in the table.
                            when (count) {
                                // Lone supplementary code point whose base passed the lookup.
                                // Example: U+1F600 lies inside 0x1F300..0x1F6D2, so it is appended
                                // unchanged.
                                1 -> finalStr.append(r)
                                // Exactly two code points: a supplementary base plus one attached
                                // BMP or supplementary code point.
                                2 -> {
                                    // offsetByCodePoints(0, 1) gives the char index of the second
                                    // code point. That index is 2 here, because the base occupies
                                    // two chars.
                                    val codePoint2 = temp.codePointAt(temp.offsetByCodePoints(0, 1))
                                    when (codePoint2) {
                                        // Base plus U+FE0E or U+FE0F is appended. Any other second
                                        // code point, for example U+1F44D followed by skin tone
                                        // U+1F3FB, reaches the empty else branch and the cluster
                                        // is silently omitted.
                                        VARIATION_SELECTOR_15, VARIATION_SELECTOR_16 -> {
                                            finalStr.append(r)
                                        }
                                        else -> {
                                        }
                                    }
                                }
                            }
                    }
                }
            }
        }
        // Kept clusters joined in input order. If every cluster was dropped, the result is an
        // empty string, not null.
        return finalStr.toString()
    }

    // Whether the code point has a glyph in the Code2003 font.
    fun isInCode2003Font(codePoint: Int): Boolean {
        // One boolean chain of inclusive checks, each low <= codePoint && high >= codePoint, plus
        // equality tests for single values. A match short-circuits to true, and a value matching
        // none gives false. Values below 0x9, negatives, and controls below 0x20 other than 0x9,
        // 0xA and 0xD all give false. Worked checks: 0x1F600 is inside 0x1F300..0x1F6D2, so true;
        // 0x1F9C1 lies between the single 0x1F9C0 and 0x20027, so false. The table also covers the
        // joiner (within 0x2000..0x2064), the selectors (within 0xFE00..0xFE19) and the modifiers
        // (within 0x1F300..0x1F6D2), but clearUnsupportedEmojis only ever passes a cluster's first
        // code point here.
        return ((0x9 <= codePoint && 0xA >= codePoint) ||
                (0xD <= codePoint && 0xD >= codePoint) ||
                (0x20 <= codePoint && 0x7F >= codePoint) ||
                (0xA0 <= codePoint && 0x139 >= codePoint) ||
                (0x13B <= codePoint && 0x377 >= codePoint) ||
                (0x37A <= codePoint && 0x37F >= codePoint) ||
                (0x384 <= codePoint && 0x38A >= codePoint) ||
                (0x38C <= codePoint && 0x38C >= codePoint) ||
                (0x38E <= codePoint && 0x3A1 >= codePoint) ||
                (0x3A3 <= codePoint && 0x52F >= codePoint) ||
                (0x531 <= codePoint && 0x556 >= codePoint) ||
                (0x559 <= codePoint && 0x55F >= codePoint) ||
                (0x561 <= codePoint && 0x587 >= codePoint) ||
                (0x589 <= codePoint && 0x58A >= codePoint) ||
                (0x58D <= codePoint && 0x58F >= codePoint) ||
                (0x591 <= codePoint && 0x5C7 >= codePoint) ||
                (0x5D0 <= codePoint && 0x5EA >= codePoint) ||
                (0x5F0 <= codePoint && 0x5F4 >= codePoint) ||
                (0x600 <= codePoint && 0x61C >= codePoint) ||
                (0x61E <= codePoint && 0x70D >= codePoint) ||
                (0x70F <= codePoint && 0x74A >= codePoint) ||
                (0x74D <= codePoint && 0x7B1 >= codePoint) ||
                (0x7C0 <= codePoint && 0x7FA >= codePoint) ||
                (0x800 <= codePoint && 0x819 >= codePoint) ||
                (0x81B <= codePoint && 0x823 >= codePoint) ||
                (0x825 <= codePoint && 0x82D >= codePoint) ||
                (0x830 <= codePoint && 0x83E >= codePoint) ||
                (0x8A0 <= codePoint && 0x8B4 >= codePoint) ||
                (0x8E3 <= codePoint && 0x939 >= codePoint) ||
                (0x93C <= codePoint && 0x94D >= codePoint) ||
                (0x950 <= codePoint && 0x954 >= codePoint) ||
                (0x958 <= codePoint && 0x972 >= codePoint) ||
                (0x97B <= codePoint && 0x97F >= codePoint) ||
                (0x981 <= codePoint && 0x983 >= codePoint) ||
                (0x985 <= codePoint && 0x98C >= codePoint) ||
                (0x98F <= codePoint && 0x990 >= codePoint) ||
                (0x993 <= codePoint && 0x9A8 >= codePoint) ||
                (0x9AA <= codePoint && 0x9B0 >= codePoint) ||
                codePoint == 0x9B2 ||
                (0x9B6 <= codePoint && 0x9B9 >= codePoint) ||
                (0x9BC <= codePoint && 0x9C4 >= codePoint) ||
                (0x9C7 <= codePoint && 0x9C8 >= codePoint) ||
                (0x9CB <= codePoint && 0x9CE >= codePoint) ||
                codePoint == 0x9D7 ||
                (0x9DC <= codePoint && 0x9DD >= codePoint) ||
                (0x9DF <= codePoint && 0x9E3 >= codePoint) ||
                (0x9E6 <= codePoint && 0x9FB >= codePoint) ||
                (0xA01 <= codePoint && 0xA03 >= codePoint) ||
                (0xA05 <= codePoint && 0xA0A >= codePoint) ||
                (0xA0F <= codePoint && 0xA10 >= codePoint) ||
                (0xA13 <= codePoint && 0xA28 >= codePoint) ||
                (0xA2A <= codePoint && 0xA30 >= codePoint) ||
                (0xA32 <= codePoint && 0xA33 >= codePoint) ||
                (0xA35 <= codePoint && 0xA36 >= codePoint) ||
                (0xA38 <= codePoint && 0xA39 >= codePoint) ||
                codePoint == 0xA3C ||
                (0xA3E <= codePoint && 0xA42 >= codePoint) ||
                (0xA47 <= codePoint && 0xA48 >= codePoint) ||
                (0xA4B <= codePoint && 0xA4D >= codePoint) ||
                codePoint == 0xA51 ||
                (0xA59 <= codePoint && 0xA5C >= codePoint) ||
                (0xA5E <= codePoint && 0xA5E >= codePoint) ||
                (0xA66 <= codePoint && 0xA75 >= codePoint) ||
                (0xA81 <= codePoint && 0xA83 >= codePoint) ||
                (0xA85 <= codePoint && 0xA8D >= codePoint) ||
                (0xA8F <= codePoint && 0xA91 >= codePoint) ||
                (0xA93 <= codePoint && 0xAA8 >= codePoint) ||
                (0xAAA <= codePoint && 0xAB0 >= codePoint) ||
                (0xAB2 <= codePoint && 0xAB3 >= codePoint) ||
                (0xAB5 <= codePoint && 0xAB9 >= codePoint) ||
                (0xABC <= codePoint && 0xAC5 >= codePoint) ||
                (0xAC7 <= codePoint && 0xAC9 >= codePoint) ||
                (0xACB <= codePoint && 0xACD >= codePoint) ||
                codePoint == 0xAD0 ||
                (0xAE0 <= codePoint && 0xAE3 >= codePoint) ||
                (0xAE6 <= codePoint && 0xAEF >= codePoint) ||
                codePoint == 0xAF1 ||
                (0xB01 <= codePoint && 0xB03 >= codePoint) ||
                (0xB05 <= codePoint && 0xB0C >= codePoint) ||
                (0xB0F <= codePoint && 0xB10 >= codePoint) ||
                (0xB13 <= codePoint && 0xB28 >= codePoint) ||
                (0xB2A <= codePoint && 0xB30 >= codePoint) ||
                (0xB32 <= codePoint && 0xB33 >= codePoint) ||
                (0xB35 <= codePoint && 0xB39 >= codePoint) ||
                (0xB3C <= codePoint && 0xB44 >= codePoint) ||
                (0xB47 <= codePoint && 0xB48 >= codePoint) ||
                (0xB4B <= codePoint && 0xB4D >= codePoint) ||
                (0xB56 <= codePoint && 0xB57 >= codePoint) ||
                (0xB5C <= codePoint && 0xB5D >= codePoint) ||
                (0xB5F <= codePoint && 0xB63 >= codePoint) ||
                (0xB66 <= codePoint && 0xB71 >= codePoint) ||
                (0xB82 <= codePoint && 0xB83 >= codePoint) ||
                (0xB85 <= codePoint && 0xB8A >= codePoint) ||
                (0xB8E <= codePoint && 0xB90 >= codePoint) ||
                (0xB92 <= codePoint && 0xB95 >= codePoint) ||
                (0xB99 <= codePoint && 0xB9A >= codePoint) ||
                codePoint == 0xB9C ||
                (0xB9E <= codePoint && 0xB9F >= codePoint) ||
                (0xBA3 <= codePoint && 0xBA4 >= codePoint) ||
                (0xBA8 <= codePoint && 0xBAA >= codePoint) ||
                (0xBAE <= codePoint && 0xBB9 >= codePoint) ||
                (0xBBE <= codePoint && 0xBC2 >= codePoint) ||
                (0xBC6 <= codePoint && 0xBC8 >= codePoint) ||
                (0xBCA <= codePoint && 0xBCD >= codePoint) ||
                codePoint == 0xBD0 ||
                codePoint == 0xBD7 ||
                (0xBE6 <= codePoint && 0xBFA >= codePoint) ||
                (0xC01 <= codePoint && 0xC03 >= codePoint) ||
                (0xC05 <= codePoint && 0xC0C >= codePoint) ||
                (0xC0E <= codePoint && 0xC10 >= codePoint) ||
                (0xC12 <= codePoint && 0xC28 >= codePoint) ||
                (0xC2A <= codePoint && 0xC33 >= codePoint) ||
                (0xC35 <= codePoint && 0xC39 >= codePoint) ||
                (0xC3D <= codePoint && 0xC44 >= codePoint) ||
                (0xC46 <= codePoint && 0xC48 >= codePoint) ||
                (0xC4A <= codePoint && 0xC4D >= codePoint) ||
                (0xC55 <= codePoint && 0xC56 >= codePoint) ||
                (0xC58 <= codePoint && 0xC59 >= codePoint) ||
                (0xC60 <= codePoint && 0xC63 >= codePoint) ||
                (0xC66 <= codePoint && 0xC6F >= codePoint) ||
                (0xC78 <= codePoint && 0xC7F >= codePoint) ||
                (0xC82 <= codePoint && 0xC83 >= codePoint) ||
                (0xC85 <= codePoint && 0xC8C >= codePoint) ||
                (0xC8E <= codePoint && 0xC90 >= codePoint) ||
                (0xC92 <= codePoint && 0xCA8 >= codePoint) ||
                (0xCAA <= codePoint && 0xCB3 >= codePoint) ||
                (0xCB5 <= codePoint && 0xCB9 >= codePoint) ||
                (0xCBC <= codePoint && 0xCC4 >= codePoint) ||
                (0xCC6 <= codePoint && 0xCC8 >= codePoint) ||
                (0xCCA <= codePoint && 0xCCD >= codePoint) ||
                (0xCD5 <= codePoint && 0xCD6 >= codePoint) ||
                codePoint == 0xCDE ||
                (0xCE0 <= codePoint && 0xCE3 >= codePoint) ||
                (0xCE6 <= codePoint && 0xCEF >= codePoint) ||
                (0xCF1 <= codePoint && 0xCF2 >= codePoint) ||
                (0xD02 <= codePoint && 0xD03 >= codePoint) ||
                (0xD05 <= codePoint && 0xD0C >= codePoint) ||
                (0xD0E <= codePoint && 0xD10 >= codePoint) ||
                (0xD12 <= codePoint && 0xD3A >= codePoint) ||
                (0xD3D <= codePoint && 0xD44 >= codePoint) ||
                (0xD46 <= codePoint && 0xD48 >= codePoint) ||
                (0xD4A <= codePoint && 0xD4E >= codePoint) ||
                codePoint == 0xD57 ||
                (0xD60 <= codePoint && 0xD63 >= codePoint) ||
                (0xD66 <= codePoint && 0xD75 >= codePoint) ||
                (0xD79 <= codePoint && 0xD7F >= codePoint) ||
                (0xD82 <= codePoint && 0xD83 >= codePoint) ||
                (0xD85 <= codePoint && 0xD96 >= codePoint) ||
                (0xD9A <= codePoint && 0xDB1 >= codePoint) ||
                (0xDB3 <= codePoint && 0xDBB >= codePoint) ||
                codePoint == 0xDBD ||
                (0xDC0 <= codePoint && 0xDC6 >= codePoint) ||
                codePoint == 0xDCA ||
                (0xDCF <= codePoint && 0xDD4 >= codePoint) ||
                codePoint == 0xDD6 ||
                (0xDD8 <= codePoint && 0xDDF >= codePoint) ||
                (0xDF2 <= codePoint && 0xDF4 >= codePoint) ||
                (0xE01 <= codePoint && 0xE3A >= codePoint) ||
                (0xE3F <= codePoint && 0xE5B >= codePoint) ||
                (0xE81 <= codePoint && 0xE82 >= codePoint) ||
                codePoint == 0xE84 ||
                (0xE87 <= codePoint && 0xE88 >= codePoint) ||
                codePoint == 0xE8A ||
                codePoint == 0xE8D ||
                (0xE94 <= codePoint && 0xE97 >= codePoint) ||
                (0xE99 <= codePoint && 0xE9F >= codePoint) ||
                (0xEA1 <= codePoint && 0xEA3 >= codePoint) ||
                codePoint == 0xEA5 ||
                codePoint == 0xEA7 ||
                (0xEAA <= codePoint && 0xEAB >= codePoint) ||
                (0xEAD <= codePoint && 0xEB9 >= codePoint) ||
                (0xEBB <= codePoint && 0xEBD >= codePoint) ||
                (0xEC0 <= codePoint && 0xEC4 >= codePoint) ||
                codePoint == 0xEC6 ||
                (0xEC8 <= codePoint && 0xECD >= codePoint) ||
                (0xED0 <= codePoint && 0xED9 >= codePoint) ||
                (0xEDC <= codePoint && 0xEDD >= codePoint) ||
                (0xF20 <= codePoint && 0xF29 >= codePoint) ||
                (0xFD5 <= codePoint && 0xFD8 >= codePoint) ||
                (0x1000 <= codePoint && 0x10C5 >= codePoint) ||
                codePoint == 0x10C7 ||
                codePoint == 0x10CD ||
                (0x10D0 <= codePoint && 0x1159 >= codePoint) ||
                (0x115F <= codePoint && 0x11A2 >= codePoint) ||
                (0x11A8 <= codePoint && 0x11F9 >= codePoint) ||
                (0x1200 <= codePoint && 0x1248 >= codePoint) ||
                (0x124A <= codePoint && 0x124D >= codePoint) ||
                (0x1250 <= codePoint && 0x1256 >= codePoint) ||
                codePoint == 0x1258 ||
                (0x125A <= codePoint && 0x125D >= codePoint) ||
                (0x1260 <= codePoint && 0x1288 >= codePoint) ||
                (0x128A <= codePoint && 0x128D >= codePoint) ||
                (0x1290 <= codePoint && 0x12B0 >= codePoint) ||
                (0x12B2 <= codePoint && 0x12B5 >= codePoint) ||
                (0x12B8 <= codePoint && 0x12BE >= codePoint) ||
                codePoint == 0x12C0 ||
                (0x12C2 <= codePoint && 0x12C5 >= codePoint) ||
                (0x12C8 <= codePoint && 0x12D6 >= codePoint) ||
                (0x12D8 <= codePoint && 0x1310 >= codePoint) ||
                (0x1312 <= codePoint && 0x1315 >= codePoint) ||
                (0x1318 <= codePoint && 0x135A >= codePoint) ||
                (0x135D <= codePoint && 0x137C >= codePoint) ||
                (0x1380 <= codePoint && 0x1399 >= codePoint) ||
                (0x13A0 <= codePoint && 0x13F4 >= codePoint) ||
                (0x1400 <= codePoint && 0x169C >= codePoint) ||
                (0x16A0 <= codePoint && 0x16F7 >= codePoint) ||
                (0x1700 <= codePoint && 0x170C >= codePoint) ||
                (0x170E <= codePoint && 0x1714 >= codePoint) ||
                (0x1720 <= codePoint && 0x1736 >= codePoint) ||
                (0x1740 <= codePoint && 0x1753 >= codePoint) ||
                (0x1760 <= codePoint && 0x176C >= codePoint) ||
                (0x176E <= codePoint && 0x1770 >= codePoint) ||
                (0x1772 <= codePoint && 0x1773 >= codePoint) ||
                (0x1780 <= codePoint && 0x17DD >= codePoint) ||
                (0x17E0 <= codePoint && 0x17E9 >= codePoint) ||
                (0x17F0 <= codePoint && 0x17F9 >= codePoint) ||
                (0x1800 <= codePoint && 0x180E >= codePoint) ||
                (0x1810 <= codePoint && 0x1819 >= codePoint) ||
                (0x1820 <= codePoint && 0x1877 >= codePoint) ||
                (0x1880 <= codePoint && 0x18A9 >= codePoint) ||
                (0x18B0 <= codePoint && 0x18F5 >= codePoint) ||
                (0x1900 <= codePoint && 0x191C >= codePoint) ||
                (0x1920 <= codePoint && 0x192B >= codePoint) ||
                (0x1930 <= codePoint && 0x193B >= codePoint) ||
                codePoint == 0x1940 ||
                (0x1944 <= codePoint && 0x194F >= codePoint) ||
                (0x1980 <= codePoint && 0x19AB >= codePoint) ||
                (0x19B0 <= codePoint && 0x19C9 >= codePoint) ||
                (0x19D0 <= codePoint && 0x19DA >= codePoint) ||
                (0x19DE <= codePoint && 0x1A1B >= codePoint) ||
                (0x1A1E <= codePoint && 0x1A5E >= codePoint) ||
                (0x1A60 <= codePoint && 0x1A7C >= codePoint) ||
                (0x1A7F <= codePoint && 0x1A89 >= codePoint) ||
                (0x1A91 <= codePoint && 0x1A94 >= codePoint) ||
                codePoint == 0x1A97 ||
                codePoint == 0x1A99 ||
                (0x1AA0 <= codePoint && 0x1AAB >= codePoint) ||
                codePoint == 0x1AAD ||
                (0x1B00 <= codePoint && 0x1B7F >= codePoint) ||
                (0x1BC0 <= codePoint && 0x1BF3 >= codePoint) ||
                (0x1BFA <= codePoint && 0x1BFF >= codePoint) ||
                (0x1C50 <= codePoint && 0x1C7F >= codePoint) ||
                (0x1D00 <= codePoint && 0x1DCA >= codePoint) ||
                (0x1DCD <= codePoint && 0x1DE6 >= codePoint) ||
                (0x1DFE <= codePoint && 0x1F15 >= codePoint) ||
                (0x1F18 <= codePoint && 0x1F1D >= codePoint) ||
                (0x1F20 <= codePoint && 0x1F45 >= codePoint) ||
                (0x1F48 <= codePoint && 0x1F4D >= codePoint) ||
                (0x1F50 <= codePoint && 0x1F57 >= codePoint) ||
                codePoint == 0x1F59 ||
                codePoint == 0x1F5B ||
                codePoint == 0x1F5D ||
                (0x1F5F <= codePoint && 0x1F7D >= codePoint) ||
                (0x1F80 <= codePoint && 0x1FB4 >= codePoint) ||
                (0x1FB6 <= codePoint && 0x1FC4 >= codePoint) ||
                (0x1FC6 <= codePoint && 0x1FD3 >= codePoint) ||
                (0x1FD6 <= codePoint && 0x1FDB >= codePoint) ||
                (0x1FDD <= codePoint && 0x1FEF >= codePoint) ||
                (0x1FF2 <= codePoint && 0x1FF4 >= codePoint) ||
                (0x1FF6 <= codePoint && 0x1FFE >= codePoint) ||
                (0x2000 <= codePoint && 0x2064 >= codePoint) ||
                (0x2066 <= codePoint && 0x2071 >= codePoint) ||
                (0x2074 <= codePoint && 0x208E >= codePoint) ||
                (0x2090 <= codePoint && 0x209C >= codePoint) ||
                (0x20A0 <= codePoint && 0x20BE >= codePoint) ||
                (0x20D0 <= codePoint && 0x20F0 >= codePoint) ||
                (0x2100 <= codePoint && 0x218B >= codePoint) ||
                (0x2190 <= codePoint && 0x23FE >= codePoint) ||
                (0x2400 <= codePoint && 0x2426 >= codePoint) ||
                (0x2440 <= codePoint && 0x244A >= codePoint) ||
                (0x2460 <= codePoint && 0x2B73 >= codePoint) ||
                (0x2B76 <= codePoint && 0x2B95 >= codePoint) ||
                (0x2B98 <= codePoint && 0x2BB9 >= codePoint) ||
                (0x2BBD <= codePoint && 0x2BC8 >= codePoint) ||
                (0x2BCA <= codePoint && 0x2BD1 >= codePoint) ||
                (0x2BEC <= codePoint && 0x2BEF >= codePoint) ||
                (0x2C00 <= codePoint && 0x2C2E >= codePoint) ||
                (0x2C30 <= codePoint && 0x2C5E >= codePoint) ||
                (0x2C60 <= codePoint && 0x2CF3 >= codePoint) ||
                (0x2CF9 <= codePoint && 0x2D25 >= codePoint) ||
                codePoint == 0x2D27 ||
                codePoint == 0x2D2D ||
                (0x2D30 <= codePoint && 0x2D67 >= codePoint) ||
                (0x2D6F <= codePoint && 0x2D70 >= codePoint) ||
                (0x2D7F <= codePoint && 0x2D96 >= codePoint) ||
                (0x2DA0 <= codePoint && 0x2DA6 >= codePoint) ||
                (0x2DA8 <= codePoint && 0x2DAE >= codePoint) ||
                (0x2DB0 <= codePoint && 0x2DB6 >= codePoint) ||
                (0x2DB8 <= codePoint && 0x2DBE >= codePoint) ||
                (0x2DC0 <= codePoint && 0x2DC6 >= codePoint) ||
                (0x2DC8 <= codePoint && 0x2DCE >= codePoint) ||
                (0x2DD0 <= codePoint && 0x2DD6 >= codePoint) ||
                (0x2DD8 <= codePoint && 0x2DDE >= codePoint) ||
                (0x2DE0 <= codePoint && 0x2E44 >= codePoint) ||
                (0x2E80 <= codePoint && 0x2E99 >= codePoint) ||
                (0x2E9B <= codePoint && 0x2EF3 >= codePoint) ||
                (0x2F00 <= codePoint && 0x2FD5 >= codePoint) ||
                (0x2FF0 <= codePoint && 0x2FFB >= codePoint) ||
                (0x3000 <= codePoint && 0x303F >= codePoint) ||
                (0x3041 <= codePoint && 0x3096 >= codePoint) ||
                (0x3099 <= codePoint && 0x30FF >= codePoint) ||
                (0x3105 <= codePoint && 0x312D >= codePoint) ||
                (0x3131 <= codePoint && 0x318E >= codePoint) ||
                (0x3190 <= codePoint && 0x31B7 >= codePoint) ||
                (0x31C0 <= codePoint && 0x31E3 >= codePoint) ||
                (0x31F0 <= codePoint && 0x321E >= codePoint) ||
                (0x3220 <= codePoint && 0x3243 >= codePoint) ||
                (0x3248 <= codePoint && 0x32FE >= codePoint) ||
                (0x3300 <= codePoint && 0x4DB5 >= codePoint) ||
                (0x4DC0 <= codePoint && 0x9FC3 >= codePoint) ||
                (0xA000 <= codePoint && 0xA48C >= codePoint) ||
                (0xA490 <= codePoint && 0xA4C6 >= codePoint) ||
                (0xA4D0 <= codePoint && 0xA62B >= codePoint) ||
                (0xA640 <= codePoint && 0xA69D >= codePoint) ||
                codePoint == 0xA69F ||
                (0xA700 <= codePoint && 0xA78E >= codePoint) ||
                (0xA790 <= codePoint && 0xA7AD >= codePoint) ||
                (0xA7B0 <= codePoint && 0xA7B1 >= codePoint) ||
                (0xA7F7 <= codePoint && 0xA7FF >= codePoint) ||
                (0xA830 <= codePoint && 0xA839 >= codePoint) ||
                (0xA840 <= codePoint && 0xA877 >= codePoint) ||
                (0xA880 <= codePoint && 0xA8C4 >= codePoint) ||
                (0xA8CE <= codePoint && 0xA8D9 >= codePoint) ||
                (0xA900 <= codePoint && 0xA953 >= codePoint) ||
                codePoint == 0xA95F ||
                (0xA980 <= codePoint && 0xA9CD >= codePoint) ||
                (0xA9CF <= codePoint && 0xA9D9 >= codePoint) ||
                (0xA9DE <= codePoint && 0xA9FE >= codePoint) ||
                (0xAA00 <= codePoint && 0xAA36 >= codePoint) ||
                (0xAA40 <= codePoint && 0xAA4D >= codePoint) ||
                (0xAA50 <= codePoint && 0xAA59 >= codePoint) ||
                (0xAA5C <= codePoint && 0xAAC2 >= codePoint) ||
                (0xAADB <= codePoint && 0xAADF >= codePoint) ||
                (0xAB01 <= codePoint && 0xAB06 >= codePoint) ||
                (0xAB09 <= codePoint && 0xAB0E >= codePoint) ||
                (0xAB11 <= codePoint && 0xAB16 >= codePoint) ||
                (0xAB20 <= codePoint && 0xAB26 >= codePoint) ||
                (0xAB28 <= codePoint && 0xAB2E >= codePoint) ||
                (0xAB30 <= codePoint && 0xAB5F >= codePoint) ||
                (0xAB64 <= codePoint && 0xAB65 >= codePoint) ||
                (0xABC0 <= codePoint && 0xABE1 >= codePoint) ||
                (0xABE3 <= codePoint && 0xABED >= codePoint) ||
                codePoint == 0xABF2 ||
                (0xAC00 <= codePoint && 0xD7A3 >= codePoint) ||
                (0xE000 <= codePoint && 0xE05A >= codePoint) ||
                (0xE05C <= codePoint && 0xE05D >= codePoint) ||
                (0xE05F <= codePoint && 0xE06E >= codePoint) ||
                (0xE070 <= codePoint && 0xE07D >= codePoint) ||
                (0xE080 <= codePoint && 0xE0EC >= codePoint) ||
                (0xE100 <= codePoint && 0xE112 >= codePoint) ||
                (0xE114 <= codePoint && 0xE14F >= codePoint) ||
                (0xE15E <= codePoint && 0xE15F >= codePoint) ||
                (0xE16A <= codePoint && 0xE16D >= codePoint) ||
                (0xE180 <= codePoint && 0xE189 >= codePoint) ||
                (0xE190 <= codePoint && 0xE1A7 >= codePoint) ||
                (0xE290 <= codePoint && 0xE295 >= codePoint) ||
                (0xE298 <= codePoint && 0xE29A >= codePoint) ||
                (0xE29C <= codePoint && 0xE2A1 >= codePoint) ||
                (0xE2A4 <= codePoint && 0xE2A5 >= codePoint) ||
                (0xE2A8 <= codePoint && 0xE2AA >= codePoint) ||
                (0xE2AF <= codePoint && 0xE2B4 >= codePoint) ||
                codePoint == 0xE2BA ||
                codePoint == 0xE2BF ||
                (0xE3B0 <= codePoint && 0xE3FC >= codePoint) ||
                (0xE630 <= codePoint && 0xE643 >= codePoint) ||
                (0xE650 <= codePoint && 0xE678 >= codePoint) ||
                (0xE684 <= codePoint && 0xE687 >= codePoint) ||
                (0xE68D <= codePoint && 0xE6AB >= codePoint) ||
                (0xE6AF <= codePoint && 0xE6FF >= codePoint) ||
                codePoint == 0xE707 ||
                codePoint == 0xE70B ||
                (0xE740 <= codePoint && 0xE76C >= codePoint) ||
                (0xE770 <= codePoint && 0xE77E >= codePoint) ||
                (0xE780 <= codePoint && 0xE857 >= codePoint) ||
                (0xE860 <= codePoint && 0xE88C >= codePoint) ||
                (0xE88F <= codePoint && 0xE8F3 >= codePoint) ||
                (0xE8F6 <= codePoint && 0xE8FB >= codePoint) ||
                (0xE900 <= codePoint && 0xE9DF >= codePoint) ||
                (0xEA20 <= codePoint && 0xEA54 >= codePoint) ||
                (0xEB28 <= codePoint && 0xEB80 >= codePoint) ||
                (0xED00 <= codePoint && 0xED44 >= codePoint) ||
                (0xED46 <= codePoint && 0xED48 >= codePoint) ||
                (0xED4A <= codePoint && 0xED4E >= codePoint) ||
                (0xED50 <= codePoint && 0xED52 >= codePoint) ||
                (0xED55 <= codePoint && 0xED59 >= codePoint) ||
                (0xED60 <= codePoint && 0xED75 >= codePoint) ||
                (0xED79 <= codePoint && 0xED7F >= codePoint) ||
                (0xEE01 <= codePoint && 0xEE03 >= codePoint) ||
                (0xEE3E <= codePoint && 0xEE44 >= codePoint) ||
                (0xEE46 <= codePoint && 0xEE49 >= codePoint) ||
                (0xEE4B <= codePoint && 0xEE52 >= codePoint) ||
                (0xEE54 <= codePoint && 0xEE57 >= codePoint) ||
                codePoint == 0xEE63 ||
                (0xEE6C <= codePoint && 0xEE6C >= codePoint) ||
                (0xEE72 <= codePoint && 0xEE77 >= codePoint) ||
                codePoint == 0xEE85 ||
                (0xEE8E <= codePoint && 0xEE91 >= codePoint) ||
                (0xEE93 <= codePoint && 0xEE94 >= codePoint) ||
                (0xEE96 <= codePoint && 0xEF31 >= codePoint) ||
                (0xEF35 <= codePoint && 0xEF36 >= codePoint) ||
                (0xEF3A <= codePoint && 0xEF6C >= codePoint) ||
                (0xEF81 <= codePoint && 0xEF88 >= codePoint) ||
                (0xF000 <= codePoint && 0xF086 >= codePoint) ||
                (0xF1F0 <= codePoint && 0xF209 >= codePoint) ||
                (0xF20F <= codePoint && 0xF405 >= codePoint) ||
                (0xF407 <= codePoint && 0xF409 >= codePoint) ||
                (0xF411 <= codePoint && 0xF419 >= codePoint) ||
                (0xF420 <= codePoint && 0xF44F >= codePoint) ||
                codePoint == 0xF452 ||
                (0xF462 <= codePoint && 0xF46D >= codePoint) ||
                (0xF472 <= codePoint && 0xF47D >= codePoint) ||
                (0xF482 <= codePoint && 0xF48D >= codePoint) ||
                (0xF492 <= codePoint && 0xF49D >= codePoint) ||
                (0xF4A2 <= codePoint && 0xF4AD >= codePoint) ||
                codePoint == 0xF4B0 ||
                (0xF4B5 <= codePoint && 0xF4BF >= codePoint) ||
                (0xF4F9 <= codePoint && 0xF535 >= codePoint) ||
                (0xF580 <= codePoint && 0xF58F >= codePoint) ||
                (0xF60C <= codePoint && 0xF632 >= codePoint) ||
                (0xF63C <= codePoint && 0xF645 >= codePoint) ||
                (0xF648 <= codePoint && 0xF64A >= codePoint) ||
                (0xF64C <= codePoint && 0xF64E >= codePoint) ||
                codePoint == 0xF651 ||
                (0xF653 <= codePoint && 0xF656 >= codePoint) ||
                (0xF65A <= codePoint && 0xF65B >= codePoint) ||
                (0xF65E <= codePoint && 0xF65E >= codePoint) ||
                (0xF660 <= codePoint && 0xF664 >= codePoint) ||
                (0xF666 <= codePoint && 0xF666 >= codePoint) ||
                (0xF66C <= codePoint && 0xF66E >= codePoint) ||
                (0xF671 <= codePoint && 0xF675 >= codePoint) ||
                (0xF6AF <= codePoint && 0xF6B4 >= codePoint) ||
                (0xF6BE <= codePoint && 0xF6BE >= codePoint) ||
                (0xF6C0 <= codePoint && 0xF71F >= codePoint) ||
                (0xF721 <= codePoint && 0xF721 >= codePoint) ||
                (0xF726 <= codePoint && 0xF726 >= codePoint) ||
                (0xF730 <= codePoint && 0xF739 >= codePoint) ||
                (0xF73F <= codePoint && 0xF73F >= codePoint) ||
                (0xF743 <= codePoint && 0xF743 >= codePoint) ||
                (0xF760 <= codePoint && 0xF77A >= codePoint) ||
                (0xF77D <= codePoint && 0xF77F >= codePoint) ||
                (0xF7A1 <= codePoint && 0xF7A1 >= codePoint) ||
                (0xF7A8 <= codePoint && 0xF7A8 >= codePoint) ||
                (0xF7AF <= codePoint && 0xF7AF >= codePoint) ||
                (0xF7B1 <= codePoint && 0xF7B8 >= codePoint) ||
                (0xF7BF <= codePoint && 0xF7BF >= codePoint) ||
                (0xF7E0 <= codePoint && 0xF7F6 >= codePoint) ||
                (0xF7F8 <= codePoint && 0xF806 >= codePoint) ||
                (0xF816 <= codePoint && 0xF86F >= codePoint) ||
                (0xF871 <= codePoint && 0xF874 >= codePoint) ||
                (0xF880 <= codePoint && 0xF89F >= codePoint) ||
                (0xF8D0 <= codePoint && 0xF8E9 >= codePoint) ||
                (0xF8F0 <= codePoint && 0xF8F9 >= codePoint) ||
                (0xF8FC <= codePoint && 0xFA2D >= codePoint) ||
                (0xFA30 <= codePoint && 0xFA6D >= codePoint) ||
                (0xFA71 <= codePoint && 0xFA74 >= codePoint) ||
                (0xFA76 <= codePoint && 0xFA77 >= codePoint) ||
                (0xFA7A <= codePoint && 0xFA7C >= codePoint) ||
                (0xFA7E <= codePoint && 0xFA7F >= codePoint) ||
                (0xFA81 <= codePoint && 0xFA82 >= codePoint) ||
                codePoint == 0xFA84 ||
                (0xFA87 <= codePoint && 0xFA8A >= codePoint) ||
                (0xFA8D <= codePoint && 0xFA8E >= codePoint) ||
                (0xFA90 <= codePoint && 0xFA93 >= codePoint) ||
                codePoint == 0xFA96 ||
                codePoint == 0xFA99 ||
                (0xFA9B <= codePoint && 0xFAA2 >= codePoint) ||
                codePoint == 0xFAA5 ||
                (0xFAA7 <= codePoint && 0xFAA8 >= codePoint) ||
                (0xFAAA <= codePoint && 0xFAAE >= codePoint) ||
                (0xFAB0 <= codePoint && 0xFAB3 >= codePoint) ||
                (0xFAB5 <= codePoint && 0xFABB >= codePoint) ||
                (0xFABD <= codePoint && 0xFABE >= codePoint) ||
                (0xFAC1 <= codePoint && 0xFAC6 >= codePoint) ||
                (0xFAC8 <= codePoint && 0xFAC9 >= codePoint) ||
                (0xFACB <= codePoint && 0xFACD >= codePoint) ||
                (0xFAD1 <= codePoint && 0xFAD7 >= codePoint) ||
                (0xFB00 <= codePoint && 0xFB06 >= codePoint) ||
                (0xFB10 <= codePoint && 0xFB17 >= codePoint) ||
                (0xFB1D <= codePoint && 0xFB36 >= codePoint) ||
                (0xFB38 <= codePoint && 0xFB3C >= codePoint) ||
                codePoint == 0xFB3E ||
                (0xFB40 <= codePoint && 0xFB41 >= codePoint) ||
                (0xFB43 <= codePoint && 0xFB44 >= codePoint) ||
                (0xFB46 <= codePoint && 0xFBC1 >= codePoint) ||
                (0xFBD3 <= codePoint && 0xFBFF >= codePoint) ||
                codePoint == 0xFC08 ||
                codePoint == 0xFC0E ||
                codePoint == 0xFC32 ||
                (0xFC3F <= codePoint && 0xFC44 >= codePoint) ||
                codePoint == 0xFC4E ||
                (0xFC5E <= codePoint && 0xFC63 >= codePoint) ||
                codePoint == 0xFC6A ||
                codePoint == 0xFC6D ||
                (0xFC6F <= codePoint && 0xFC70 >= codePoint) ||
                codePoint == 0xFC73 ||
                codePoint == 0xFC75 ||
                codePoint == 0xFC7B ||
                codePoint == 0xFC8F ||
                codePoint == 0xFC91 ||
                codePoint == 0xFC94 ||
                (0xFC97 <= codePoint && 0xFC99 >= codePoint) ||
                (0xFC9C <= codePoint && 0xFC9F >= codePoint) ||
                (0xFCA1 <= codePoint && 0xFCA4 >= codePoint) ||
                codePoint == 0xFCA6 ||
                codePoint == 0xFCA8 ||
                codePoint == 0xFCAA ||
                codePoint == 0xFCAC ||
                codePoint == 0xFCB0 ||
                (0xFCC9 <= codePoint && 0xFCD5 >= codePoint) ||
                (0xFCDA <= codePoint && 0xFCDD >= codePoint) ||
                (0xFCF2 <= codePoint && 0xFCF4 >= codePoint) ||
                (0xFD30 <= codePoint && 0xFD30 >= codePoint) ||
                (0xFD3C <= codePoint && 0xFD3F >= codePoint) ||
                codePoint == 0xFD88 ||
                codePoint == 0xFDF2 ||
                codePoint == 0xFDF4 ||
                (0xFDFA <= codePoint && 0xFDFD >= codePoint) ||
                (0xFE00 <= codePoint && 0xFE19 >= codePoint) ||
                (0xFE20 <= codePoint && 0xFE52 >= codePoint) ||
                (0xFE54 <= codePoint && 0xFE66 >= codePoint) ||
                (0xFE68 <= codePoint && 0xFE6B >= codePoint) ||
                (0xFE70 <= codePoint && 0xFE74 >= codePoint) ||
                (0xFE76 <= codePoint && 0xFEFC >= codePoint) ||
                codePoint == 0xFEFF ||
                (0xFF01 <= codePoint && 0xFF9F >= codePoint) ||
                (0xFFCA <= codePoint && 0xFFCF >= codePoint) ||
                (0xFFD2 <= codePoint && 0xFFD7 >= codePoint) ||
                (0xFFDA <= codePoint && 0xFFDC >= codePoint) ||
                (0xFFE0 <= codePoint && 0xFFE6 >= codePoint) ||
                (0xFFE8 <= codePoint && 0xFFEE >= codePoint) ||
                (0xFFF9 <= codePoint && 0xFFFD >= codePoint) ||
                (0x10000 <= codePoint && 0x1000B >= codePoint) ||
                (0x1000D <= codePoint && 0x10026 >= codePoint) ||
                (0x10028 <= codePoint && 0x1003A >= codePoint) ||
                (0x1003C <= codePoint && 0x1003D >= codePoint) ||
                (0x1003F <= codePoint && 0x1004D >= codePoint) ||
                (0x10050 <= codePoint && 0x1005D >= codePoint) ||
                (0x10080 <= codePoint && 0x100FA >= codePoint) ||
                (0x10100 <= codePoint && 0x10102 >= codePoint) ||
                (0x10107 <= codePoint && 0x10133 >= codePoint) ||
                (0x10137 <= codePoint && 0x1018E >= codePoint) ||
                (0x10190 <= codePoint && 0x1019B >= codePoint) ||
                codePoint == 0x101A0 ||
                (0x101D0 <= codePoint && 0x101FF >= codePoint) ||
                (0x10280 <= codePoint && 0x1029C >= codePoint) ||
                (0x102A0 <= codePoint && 0x102D0 >= codePoint) ||
                (0x102E0 <= codePoint && 0x102FB >= codePoint) ||
                (0x10300 <= codePoint && 0x10323 >= codePoint) ||
                (0x1032D <= codePoint && 0x1034A >= codePoint) ||
                (0x10380 <= codePoint && 0x1039D >= codePoint) ||
                (0x1039F <= codePoint && 0x103C3 >= codePoint) ||
                (0x103C8 <= codePoint && 0x103D5 >= codePoint) ||
                (0x10400 <= codePoint && 0x1049D >= codePoint) ||
                (0x104A0 <= codePoint && 0x104A9 >= codePoint) ||
                (0x10600 <= codePoint && 0x10736 >= codePoint) ||
                (0x10740 <= codePoint && 0x10755 >= codePoint) ||
                (0x10760 <= codePoint && 0x10767 >= codePoint) ||
                (0x10800 <= codePoint && 0x10805 >= codePoint) ||
                codePoint == 0x10808 ||
                (0x1080A <= codePoint && 0x10835 >= codePoint) ||
                (0x10837 <= codePoint && 0x10838 >= codePoint) ||
                codePoint == 0x1083C ||
                (0x1083F <= codePoint && 0x10855 >= codePoint) ||
                (0x10857 <= codePoint && 0x1085F >= codePoint) ||
                (0x10900 <= codePoint && 0x1091B >= codePoint) ||
                (0x1091F <= codePoint && 0x10939 >= codePoint) ||
                codePoint == 0x1093F ||
                (0x10980 <= codePoint && 0x109B7 >= codePoint) ||
                (0x109BC <= codePoint && 0x109CF >= codePoint) ||
                (0x109D2 <= codePoint && 0x10A03 >= codePoint) ||
                (0x10A05 <= codePoint && 0x10A06 >= codePoint) ||
                (0x10A0C <= codePoint && 0x10A13 >= codePoint) ||
                (0x10A15 <= codePoint && 0x10A17 >= codePoint) ||
                (0x10A19 <= codePoint && 0x10A33 >= codePoint) ||
                (0x10A38 <= codePoint && 0x10A3A >= codePoint) ||
                (0x10A3F <= codePoint && 0x10A47 >= codePoint) ||
                (0x10A50 <= codePoint && 0x10A58 >= codePoint) ||
                (0x10A60 <= codePoint && 0x10A7F >= codePoint) ||
                (0x10B40 <= codePoint && 0x10B55 >= codePoint) ||
                (0x10B58 <= codePoint && 0x10B72 >= codePoint) ||
                (0x10B78 <= codePoint && 0x10B7F >= codePoint) ||
                (0x10C00 <= codePoint && 0x10C48 >= codePoint) ||
                (0x11000 <= codePoint && 0x1104D >= codePoint) ||
                (0x11052 <= codePoint && 0x1106F >= codePoint) ||
                codePoint == 0x1107F ||
                (0x110D0 <= codePoint && 0x110E8 >= codePoint) ||
                (0x110F0 <= codePoint && 0x110F9 >= codePoint) ||
                (0x12000 <= codePoint && 0x12399 >= codePoint) ||
                (0x12400 <= codePoint && 0x1246E >= codePoint) ||
                (0x12470 <= codePoint && 0x12474 >= codePoint) ||
                (0x12480 <= codePoint && 0x12543 >= codePoint) ||
                (0x13000 <= codePoint && 0x1342E >= codePoint) ||
                (0x14400 <= codePoint && 0x14646 >= codePoint) ||
                codePoint == 0x1467F ||
                (0x1D000 <= codePoint && 0x1D0F5 >= codePoint) ||
                (0x1D100 <= codePoint && 0x1D126 >= codePoint) ||
                (0x1D129 <= codePoint && 0x1D1E8 >= codePoint) ||
                (0x1D200 <= codePoint && 0x1D245 >= codePoint) ||
                (0x1D300 <= codePoint && 0x1D356 >= codePoint) ||
                (0x1D360 <= codePoint && 0x1D371 >= codePoint) ||
                (0x1D400 <= codePoint && 0x1D454 >= codePoint) ||
                (0x1D456 <= codePoint && 0x1D49C >= codePoint) ||
                (0x1D49E <= codePoint && 0x1D49F >= codePoint) ||
                codePoint == 0x1D4A2 ||
                (0x1D4A5 <= codePoint && 0x1D4A6 >= codePoint) ||
                (0x1D4A9 <= codePoint && 0x1D4AC >= codePoint) ||
                (0x1D4AE <= codePoint && 0x1D4B9 >= codePoint) ||
                codePoint == 0x1D4BB ||
                (0x1D4BD <= codePoint && 0x1D4C3 >= codePoint) ||
                (0x1D4C5 <= codePoint && 0x1D505 >= codePoint) ||
                (0x1D507 <= codePoint && 0x1D50A >= codePoint) ||
                (0x1D50D <= codePoint && 0x1D514 >= codePoint) ||
                (0x1D516 <= codePoint && 0x1D51C >= codePoint) ||
                (0x1D51E <= codePoint && 0x1D539 >= codePoint) ||
                (0x1D53B <= codePoint && 0x1D53E >= codePoint) ||
                (0x1D540 <= codePoint && 0x1D544 >= codePoint) ||
                codePoint == 0x1D546 ||
                (0x1D54A <= codePoint && 0x1D550 >= codePoint) ||
                (0x1D552 <= codePoint && 0x1D6A5 >= codePoint) ||
                (0x1D6A8 <= codePoint && 0x1D7CB >= codePoint) ||
                (0x1D7CE <= codePoint && 0x1D7FF >= codePoint) ||
                (0x1F000 <= codePoint && 0x1F02B >= codePoint) ||
                (0x1F030 <= codePoint && 0x1F093 >= codePoint) ||
                (0x1F0A0 <= codePoint && 0x1F0AE >= codePoint) ||
                (0x1F0B1 <= codePoint && 0x1F0BF >= codePoint) ||
                (0x1F0C1 <= codePoint && 0x1F0CF >= codePoint) ||
                (0x1F0D1 <= codePoint && 0x1F0F5 >= codePoint) ||
                (0x1F100 <= codePoint && 0x1F10C >= codePoint) ||
                (0x1F110 <= codePoint && 0x1F12E >= codePoint) ||
                (0x1F130 <= codePoint && 0x1F16B >= codePoint) ||
                (0x1F170 <= codePoint && 0x1F1AC >= codePoint) ||
                (0x1F1E6 <= codePoint && 0x1F202 >= codePoint) ||
                (0x1F210 <= codePoint && 0x1F23B >= codePoint) ||
                (0x1F240 <= codePoint && 0x1F248 >= codePoint) ||
                (0x1F250 <= codePoint && 0x1F251 >= codePoint) ||
                (0x1F300 <= codePoint && 0x1F6D2 >= codePoint) ||
                (0x1F6E0 <= codePoint && 0x1F6EC >= codePoint) ||
                (0x1F6F0 <= codePoint && 0x1F6F6 >= codePoint) ||
                (0x1F700 <= codePoint && 0x1F773 >= codePoint) ||
                (0x1F780 <= codePoint && 0x1F7D4 >= codePoint) ||
                (0x1F800 <= codePoint && 0x1F80B >= codePoint) ||
                (0x1F810 <= codePoint && 0x1F847 >= codePoint) ||
                (0x1F850 <= codePoint && 0x1F859 >= codePoint) ||
                (0x1F860 <= codePoint && 0x1F887 >= codePoint) ||
                (0x1F890 <= codePoint && 0x1F8AD >= codePoint) ||
                (0x1F910 <= codePoint && 0x1F91E >= codePoint) ||
                (0x1F920 <= codePoint && 0x1F927 >= codePoint) ||
                codePoint == 0x1F930 ||
                (0x1F933 <= codePoint && 0x1F93E >= codePoint) ||
                (0x1F940 <= codePoint && 0x1F94B >= codePoint) ||
                (0x1F950 <= codePoint && 0x1F95E >= codePoint) ||
                (0x1F980 <= codePoint && 0x1F991 >= codePoint) ||
                codePoint == 0x1F9C0 ||
                codePoint == 0x20027 ||
                codePoint == 0x20929 ||
                codePoint == 0x21A3A ||
                codePoint == 0x21F6B ||
                codePoint == 0x226B8 ||
                codePoint == 0x22B23 ||
                codePoint == 0x2338F ||
                codePoint == 0x23608 ||
                codePoint == 0x24F78 ||
                codePoint == 0x25472 ||
                codePoint == 0x264E1 ||
                codePoint == 0x27DFA ||
                (0xE0030 <= codePoint && 0xE0039 >= codePoint) ||
                (0xE0059 <= codePoint && 0xE005A >= codePoint) ||
                codePoint == 0xF0030 ||
                codePoint == 0xF0080 ||
                (0xF0082 <= codePoint && 0xF0098 >= codePoint) ||
                (0xF009A <= codePoint && 0xF00A0 >= codePoint) ||
                codePoint == 0xF00AD ||
                codePoint == 0xF034F ||
                (0xF0660 <= codePoint && 0xF0669 >= codePoint) ||
                codePoint == 0xF066D ||
                (0xF06F4 <= codePoint && 0xF06F6 >= codePoint) ||
                (0xF2000 <= codePoint && 0xF200F >= codePoint) ||
                codePoint == 0xF2011 ||
                (0xF2028 <= codePoint && 0xF202F >= codePoint) ||
                (0xF205F <= codePoint && 0xF2064 >= codePoint) ||
                (0xF2066 <= codePoint && 0xF206F >= codePoint) ||
                codePoint == 0xF20AA ||
                (0xF3008 <= codePoint && 0xF3011 >= codePoint) ||
                (0xF3014 <= codePoint && 0xF301F >= codePoint) ||
                codePoint == 0xF3030 ||
                codePoint == 0xF303D ||
                codePoint == 0xF306E ||
                codePoint == 0xF3297 ||
                codePoint == 0xF3299 ||
                codePoint == 0xF4E2D ||
                (0xFD158 <= codePoint && 0xFD159 >= codePoint) ||
                (0xFD173 <= codePoint && 0xFD17A >= codePoint) ||
                codePoint == 0xFFE00 ||
                (0xFFE30 <= codePoint && 0xFFE44 >= codePoint) ||
                (0xFFE49 <= codePoint && 0xFFE4F >= codePoint) ||
                codePoint == 0xFFE61 ||
                (0xFFFF9 <= codePoint && 0xFFFFB >= codePoint))
    }
}

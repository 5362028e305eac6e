/*
 * Static enum helpers: a mutable list of values, and a lowercase key.
 */
package com.zennolix;

import com.google.common.collect.Lists;

import java.util.List;

public class TypeUtils {
    public static <E extends Enum<E>> List<E> of(E... values) {
        return Lists.newArrayList(values);
    }

    public static String get(Enum<?> type) {
        // For example, CoverType.TITLEONLY gives "type.covertype.titleonly".
        return "type." + type.getClass().getSimpleName().toLowerCase() + "." + type.toString().toLowerCase();
    }
}

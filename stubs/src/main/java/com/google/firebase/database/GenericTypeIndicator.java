/*
 * Part of a small working replacement for the Firebase Realtime Database Android client
 * (com.google.firebase:firebase-database). The served client can't be used here and its server can't be
 * reached, so this package keeps one in-memory JSON tree per process and does the real work itself.
 */
package com.google.firebase.database;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Carries a generic target type for getValue: make an anonymous subclass,
 * {@code new GenericTypeIndicator<Map<String, Boolean>>() {}}, and the type argument is read from it.
 */
public abstract class GenericTypeIndicator<T> {

    /** The T of the anonymous subclass, read from its generic superclass. */
    final Type targetType() {
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) superType;
            if (parameterized.getRawType() == GenericTypeIndicator.class) {
                return parameterized.getActualTypeArguments()[0];
            }
        }
        throw new DatabaseException("Not a direct subclass of GenericTypeIndicator with a type argument: "
                + getClass().getName());
    }
}

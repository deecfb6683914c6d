/*
 * Reads a field by name from the given class's own declarations, so an inherited field must be
 * looked up with the superclass that declares it; lookup and access failures are thrown to the
 * caller.
 */
package com.xm.ark.utils;

import java.lang.reflect.Field;

/**
 * 反射读取对象上由指定类声明的字段 (含私有字段)
 */
public final class FieldHelp {

    private FieldHelp() {
    }

    public static Object getField(Object target, Class<?> declaringClass, String fieldName) throws Exception {
        Field field = declaringClass.getDeclaredField(fieldName);
        field.setAccessible(true);
        // A null target works only for static fields.
        return field.get(target);
    }
}

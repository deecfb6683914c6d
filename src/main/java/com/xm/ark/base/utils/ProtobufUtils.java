/*
 * Maps a null string to the empty string so the result can be assigned to a protobuf field;
 * non-null input is returned unchanged.
 */
package com.xm.ark.base.utils;

/**
 * protobuf 字段不接受 null, 赋值前转换
 */
public final class ProtobufUtils {

    private ProtobufUtils() {
    }

    public static String toNonNullString(String value) {
        return value == null ? "" : value;
    }
}

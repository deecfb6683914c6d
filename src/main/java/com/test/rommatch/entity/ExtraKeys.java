/*
 * Holds an Intent extra key, decoded through StringDecoder when the class is first loaded.
 */
package com.test.rommatch.entity;

import com.quavafen.callshow.StringDecoder;

public class ExtraKeys {
    public static final String EXTRA_IS_VISIBLE = StringDecoder.decode("");
}

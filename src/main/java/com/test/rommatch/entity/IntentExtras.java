/*
 * Intent extra names, decoded through StringDecoder at class load. KEY_NOT_RESTART_REQUIRED
 * carries the boolean that PermissionListFragment puts in its result.
 */
package com.test.rommatch.entity;

import com.quavafen.callshow.StringDecoder;

public class IntentExtras {
    public static final String KEY_NOT_RESTART_REQUIRED = StringDecoder.decode("");
    public static final String CALL_ENDED_DATA = StringDecoder.decode("");
}

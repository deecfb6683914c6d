/*
 * Groups the sub paths of the withdraw and points-withdraw endpoints as constants of the nested
 * INetPath interface. Each value is produced by StringDecoder.decode when the interface is first
 * initialised.
 */
package com.xm.ark.support.functions.withdraw.data;

import com.quavafen.callshow.StringDecoder;

public interface IWithdrawConstants {

    interface INetPath {

        String WITHDRAW = StringDecoder.decode("");

        String WITHDRAW_OUTSIDE_TASKS = StringDecoder.decode("");

        String WITHDRAW_OUTSIDE = StringDecoder.decode("");

        String WITHDRAW_CUSTOMIZE_WITH_DRAW_APPLY = StringDecoder.decode("");

        String POINTS_WITHDRAW_PAGE = StringDecoder.decode("");

        String POINTS_WITHDRAW_PAGE2 = StringDecoder.decode("");

        String POINTS_WITHDRAW_WITH_DRAW_APPLY = StringDecoder.decode("");
    }
}

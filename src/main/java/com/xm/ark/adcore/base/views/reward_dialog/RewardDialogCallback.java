/*
 * A marker type with no methods; the containers cast it to DayRewardDialog.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

public interface RewardDialogCallback {

}

/*
 * Callback for a user-info request: onSuccess receives the UserInfoBean, onFail a reason string.
 */
package unnamed;

import com.xm.ark.base.common.account.UserInfoBean;

public interface UserInfoCallback {
    void onSuccess(UserInfoBean userInfo);
    void onFail(String reason);
}

/*
 * Callback for a promotion link lookup, reporting success and the link together.
 */
package com.xm.ark.support.functions.promote;

/**
 * 推广链接的查询结果: success 为 false 时 link 为空
 */
public interface IPromoteCallback {

    void getLinkResult(boolean success, String link);
}

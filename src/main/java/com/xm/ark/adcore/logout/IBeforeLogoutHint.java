/*
 * A single callback with no arguments and no result, run before the logout step.
 */
package com.xm.ark.adcore.logout;

/**
 * 宿主在注销前要做的事 (由 SceneAdParams.getBeforeLogoutHint() 给出实现类, 无参构造)
 */
public interface IBeforeLogoutHint {
    void run();
}

/*
 * Exposes an EventBus subscriber class, its subscriber methods, and a further holder from
 * getSuperInfo, so holders can form a chain.
 */
package unnamed;

import org.greenrobot.eventbus.SubscriberMethod;

/**
 * @description EventBus 订阅者方法信息容器
 */
public interface SubscriberHolder {
    SubscriberHolder getSuperInfo();

    SubscriberMethod[] getSubscriberInfo();

    Class<?> getSubscriberClass();
}

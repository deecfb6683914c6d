package com.test.rommatch.service;

import android.service.notification.NotificationListenerService;

/**
 * 通知使用权服务: 用户在系统设置里开启后, 应用可以读取媒体会话 (MediaSessionCallEnder 用它挂断电话)
 */
public class NotificationService extends NotificationListenerService {
}

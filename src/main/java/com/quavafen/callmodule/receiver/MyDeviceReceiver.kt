package com.quavafen.callmodule.receiver

import android.app.admin.DeviceAdminReceiver

/**
 * 设备管理器: 修复工具的"设备管理"一项让用户激活它, 使系统不轻易结束来电秀
 */
class MyDeviceReceiver : DeviceAdminReceiver()

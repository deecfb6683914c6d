/*
 * ARouter service looked up by its route path. It opens MainActivity and closes LaunchActivity
 * when asked.
 */
package com.quavafen.callshow.main

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callshow.module.launch.LaunchActivity
import unnamed.MainService

/**
 * 启动流程 (LaunchFlow) 在未激活时由此打开主页面并关闭启动页
 */
@Route(path = "/app/MainService")
class AppMainService : MainService {

    override fun init(context: Context?) {
    }

    override fun openMain(context: Context, entryParam: String?) {
        // FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity.
        context.startActivity(Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun finishLaunch() {
        ActivityUtils.finishActivity(LaunchActivity::class.java)
    }
}

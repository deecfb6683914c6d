package com.quavafen.base.ext

import android.app.Application

/**
 * 应用的 Application 基类
 */
open class AppEx : Application()

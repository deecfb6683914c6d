package com.obraren.tool.base.live

import androidx.lifecycle.MutableLiveData

/**
 * 可由持有者直接设值的 LiveData
 */
open class Live<T> : MutableLiveData<T>()

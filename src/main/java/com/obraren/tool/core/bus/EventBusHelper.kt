/*
 * Implements a keyed event bus on LiveData, with one MutableLiveData per key created on first use.
 * Every post stamps its event with the next value of a shared counter. Each subscriber records the
 * counter when it subscribes and drops events whose stamp is not newer. This filters out the last
 * value that LiveData replays to new observers. The map and the counter share the object's lock,
 * so posts and subscriptions from any thread see one consistent sequence.
 */
package com.obraren.tool.core.bus

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * 按 key 分发的页面内事件总线 (LiveData): 观察者随生命周期自动解除, 只收到订阅之后发出的事件
 */
object EventBusHelper {

    /**
     * Wraps each payload with its stamp, so a subscriber can tell a replayed event from a new one
     * even when two payloads are equal.
     */
    private class Event(val version: Int, val value: Any?)

    private val buses = HashMap<String, MutableLiveData<Event>>()
    private var version = 0

    /**
     * Synchronized so that two threads asking for a new key cannot create two separate LiveData
     * objects.
     */
    @Synchronized
    private fun bus(key: String): MutableLiveData<Event> = buses.getOrPut(key) { MutableLiveData<Event>() }

    @JvmStatic
    fun post(key: String, value: Any?) {
        // The stamp is taken under the lock. For example, after two posts version is 2, so the
        // next post is stamped 3.
        val event = synchronized(this) { Event(++version, value) }
        // On the main thread setValue delivers at once. From other threads postValue is used;
        // LiveData keeps only the latest of several pending posted values.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            bus(key).value = event
        } else {
            bus(key).postValue(event)
        }
    }

    @JvmStatic
    fun postEvent(key: String, value: Any?) = post(key, value)

    @JvmStatic
    fun postInt(key: String, value: Int) = post(key, value)

    @PublishedApi
    internal fun observeAny(key: String, owner: LifecycleOwner, observer: (Any?) -> Unit) {
        // For example, if version is 5 at subscribe time, a replayed event stamped 5 is ignored
        // and the next post, stamped 6, is delivered.
        val since = synchronized(this) { version }
        bus(key).observe(owner) { event ->
            if (event != null && event.version > since) {
                observer(event.value)
            }
        }
    }

    /** 收取订阅之后发出的、类型为 T 的事件; 同一 key 上别的类型的事件不交给它 */
    inline fun <reified T> observe(key: String, owner: LifecycleOwner, observer: Observer<T>) =
        observeAny(key, owner) { if (it is T) observer.onChanged(it) }

    /** 不关心事件类型时, 以 String? 收取 (事件多为字符串) */
    @JvmStatic
    fun observe(key: String, owner: LifecycleOwner, observer: (String?) -> Unit) =
        observe(key, owner, Observer<String?> { observer(it) })

    inline fun <reified T> observeEvent(key: String, owner: LifecycleOwner, observer: Observer<T>) = observe(key, owner, observer)

    inline fun <reified T> subscribe(key: String, owner: LifecycleOwner, observer: Observer<T>) = observe(key, owner, observer)

    @JvmStatic
    fun subscribe(key: String, owner: LifecycleOwner, observer: (String?) -> Unit) = observe(key, owner, observer)

    inline fun <reified T> subscribeEvent(key: String, owner: LifecycleOwner, observer: Observer<T>) = observe(key, owner, observer)

    @JvmStatic
    fun observeInt(key: String, owner: LifecycleOwner, observer: (Int?) -> Unit) =
        observe(key, owner, Observer<Int?> { observer(it) })

    @JvmStatic
    fun observeString(key: String, owner: LifecycleOwner, observer: (String?) -> Unit) =
        observe(key, owner, Observer<String?> { observer(it) })
}

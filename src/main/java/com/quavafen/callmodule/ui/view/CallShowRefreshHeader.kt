/*
 * A pull-to-refresh header for SmartRefreshLayout that inflates its own layout, loops a Lottie
 * animation and shows a status label plus the last refresh time. The refresh layout drives it
 * through the RefreshHeader callbacks. onStateChanged swaps the status text as the pull changes
 * state, onStartAnimator starts the animation after release, and onFinish writes a result text,
 * stores the current time and asks for a 500 ms delay before springing back. The time lives in
 * SharedPreferences under KEY_LAST_UPDATE_TIME with the host context's class name appended, so
 * each hosting screen keeps its own value, which init reads back to seed the date label.
 */
package com.quavafen.callmodule.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout

internal class CallShowRefreshHeader @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RefreshHeader, ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * 最后一次刷新时间
     */
    private var mLastTime: Date? = null

    /**
     * 动画
     */
    private val lottieAnimationView: LottieAnimationView

    /**
     * 时间
     */
    private val mDateTv: TextView

    /**
     * 刷新状态
     */
    private val mStateTv: TextView

    /**
     * 最后一次刷新时间显示格式
     */
    private val mLastUpdateFormat: SimpleDateFormat

    /**
     * Preference key for the stored refresh time. Init appends the context's class name once,
     * before the first read, so every later read and write in this instance uses that per-screen
     * key.
     */
    protected var KEY_LAST_UPDATE_TIME: String = StringDecoder.decode("")
        get() {
            val key = field
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return key
        }
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    /**
     * Assigned once in init and dereferenced there with !!, while later uses still guard it with
     * ?. or a null check.
     */
    private val mShared: SharedPreferences?

    init {
        // Attaching to this view makes the inflated layout its children, which the findViewById
        // calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.view_refresh_header, this, true)
        lottieAnimationView = findViewById(R.id.lottieAnimationView)
        mDateTv = findViewById(R.id.date)
        mStateTv = findViewById(R.id.state)

        lottieAnimationView.setAnimation(StringDecoder.decode(""))
        lottieAnimationView.repeatCount = ValueAnimator.INFINITE
        mLastUpdateFormat = SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault())
        // This must run before the preference read below. For example, a header inside an Activity
        // class com.example.MainActivity gets the base key followed by com.example.MainActivity.
        KEY_LAST_UPDATE_TIME += context.javaClass.name
        mShared = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        // Falls back to the current time when nothing is stored yet. setLastUpdateTime writes the
        // value straight back, so the key exists after the first construction.
        setLastUpdateTime(Date(mShared!!.getLong(KEY_LAST_UPDATE_TIME, System.currentTimeMillis())))
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        val style = SpinnerStyle.Translate    //指定为平移，不能null
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return style
    }

    override fun getView(): View {
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return this    //真实的视图就是自己，不能null
    }

    override fun setPrimaryColors(vararg colors: Int) {
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        //下拉的百分比（偏移量/最大下拉高度
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        //释放动画开始
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Called by the refresh layout after the pull is released. It starts the animation that init
     * set to repeat without end, and nothing in this class cancels it.
     */
    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        //释放后动画开始
        lottieAnimationView.playAnimation();
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // The result text depends on success, and onStateChanged overwrites the label only for its
        // four listed states.
        if (success) {
            mStateTv.text = StringDecoder.decode("")
        } else {
            mStateTv.text = StringDecoder.decode("")
        }
        // Stores the finish time but does not update mDateTv, so the new time shows only when a
        // later header instance reads it back in init or setLastUpdateTime is called.
        mShared?.edit()?.putLong(KEY_LAST_UPDATE_TIME, System.currentTimeMillis())?.apply()
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return 500 // 延迟500毫秒之后再弹回
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // Only these four states set the label; any other new state keeps whatever text is
        // showing.
        when (newState) {
            RefreshState.None -> mStateTv.text = StringDecoder.decode("")
            RefreshState.PullDownToRefresh -> mStateTv.text = StringDecoder.decode("")
            RefreshState.Refreshing -> mStateTv.text = StringDecoder.decode("")
            RefreshState.ReleaseToRefresh -> mStateTv.text = StringDecoder.decode("")
            else -> {
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun isSupportHorizontalDrag(): Boolean {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return false
    }

    /**
     * 设置刷新时间
     */
    fun setLastUpdateTime(time: Date): CallShowRefreshHeader {
        // Keeps the time in memory and shows it with the format built in init. Outside the layout
        // editor preview it also persists the time, and it returns this so calls can chain.
        mLastTime = time
        mDateTv.text = mLastUpdateFormat.format(time)
        if (mShared != null && !isInEditMode) {
            mShared.edit().putLong(KEY_LAST_UPDATE_TIME, time.time).apply()
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return this
    }
}

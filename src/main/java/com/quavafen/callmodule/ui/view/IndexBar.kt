/*
 * Draws a vertical column of index labels and turns touches on it into list jumps. onMeasure sizes
 * the bar from the widest and tallest label plus padding, and onSizeChanged splits the height into
 * equal rows of mIndexH pixels, which both onDraw and onTouchEvent use. A touch picks a row, shows
 * its label in the supplied TextView for one second, and scrolls the LinearLayoutManager to the
 * first contact whose tag matches. setToastView, setLayoutManager and setDataSource must be called
 * before the first touch, because the touch path reads those lateinit fields.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import callshow.common.util.PinyinUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callshow.StringDecoder
import unnamed.EventTracker

class IndexBar : View {

    /**
     * The order of these labels sets both the top-to-bottom drawing order and the row index a
     * touch resolves to.
     */
    private val INDEX_STRING = arrayOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
    /**
     * Filled from INDEX_STRING in initData; its size is the row count used for measuring, drawing
     * and hit testing.
     */
    private lateinit var mIndexDatas: MutableList<String>
    private var mWidth: Int = 0
    private var mHeight: Int = 0
    /**
     * Height in pixels of one label row, set in onSizeChanged; it stays 0 until the first layout.
     */
    private var mIndexH: Int = 0
    private var mIndexW: Int = 0
    private var mIndexPaddingTop: Int = 0// 索引上下边距
    private var mIndexPaddingBottom: Int = 0
    private var mIndexPaddingLeft: Int = 0// 索引左右边距
    private var mIndexPaddingRight: Int = 0
    private var mTextSize: Int = 0
    private var mTextColor: Int = 0
    /**
     * Bound to the main looper and used only to schedule hiding the toast view.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private lateinit var mToastView: TextView
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var mContactThemeList: List<ContactInfo>
    private lateinit var mPaint: Paint
    /**
     * This fixed internal listener runs the whole touch response: show the label, find the
     * matching contact, scroll to it.
     */
    private val mIndexTouchListener: OnIndexTouchListener = object : IndexBar.OnIndexTouchListener {
        override fun onIndexTouch(index: Int) {
            val s = mIndexDatas[index]
            showToastView(s) // 显示对应的 toast
            val position = getPositionByIndex(s)
            // getPositionByIndex returns -1 when no contact has the label, so nothing scrolls; the
            // itemCount check also covers a contact list longer than the adapter's.
            if (position >= 0 && position < mLayoutManager!!.itemCount) {
                // An offset of 0 puts the matching item at the top of the list.
                mLayoutManager!!.scrollToPositionWithOffset(position, 0)
            }
        }

        // Left empty; the toast hides on its own timer.
        override fun onMotionEnd() {
        }
    }

    /**
     * Reused by onMeasure and onDraw so that no Rect is allocated per label.
     */
    private val indexBounds = Rect()

    interface OnIndexTouchListener {
        fun onIndexTouch(index: Int)

        fun onMotionEnd()
    }

    /**
     * Linear scan returning the first match, e.g. tags [A, A, B] with label B gives 2;
     * TextUtils.equals also treats two nulls as equal.
     */
    private fun getPositionByIndex(index: String): Int {
        val size = mContactThemeList.size
        for (i in 0 until size) {
            if (TextUtils.equals(index, mContactThemeList[i].tag)) {
                return i
            }
        }
        return -1
    }

    constructor(context: Context?) : super(context) {
        init(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context?, attrs: AttributeSet?) {
        if (context != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndexBar)
            val count = typedArray.indexCount
            // The loop visits only attributes actually set, so if bar_textSize or bar_textColor is
            // absent the field stays 0.
            for (i in 0 until count) {
                val attr = typedArray.getIndex(i)
                if (attr == R.styleable.IndexBar_bar_textSize) {
                    mTextSize = typedArray.getDimensionPixelSize(attr, EventTracker.dp2px(getContext(), 12))
                } else if (attr == R.styleable.IndexBar_bar_textColor) {
                    mTextColor = typedArray.getColor(attr, Color.BLACK)
                }
            }
            typedArray.recycle()
        }
        // initPaint must come after the attribute loop, because it copies mTextSize and mTextColor
        // into the paint.
        initData()
        initPaint()
    }

    private fun initData() {

        mIndexDatas = ArrayList()
        mIndexDatas.addAll(INDEX_STRING)

        // These 5dp values are added to every row's height in onMeasure.
        mIndexPaddingTop = EventTracker.dp2px(getContext(), 5)
        mIndexPaddingBottom = EventTracker.dp2px(getContext(), 5)

        mIndexPaddingLeft = EventTracker.dp2px(getContext(), 1)
        mIndexPaddingRight = EventTracker.dp2px(getContext(), 1)
    }

    private fun initPaint() {
        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.isDither = true
        mPaint.textSize = mTextSize.toFloat()
        mPaint.color = mTextColor
    }

    fun setToastView(toastView: TextView) {
        mToastView = toastView
    }

    fun setLayoutManager(layoutManager: LinearLayoutManager) {
        mLayoutManager = layoutManager
    }

    private fun showToastView(index: String) {
        // Cancels any pending hide, so rapid touches keep the toast visible until 1000 ms after
        // the last one.
        mHandler.removeCallbacksAndMessages(null)
        mToastView.visibility = View.VISIBLE
        mToastView.text = index
        mHandler.postDelayed({ mToastView.visibility = View.GONE }, 1000)
    }

    private fun sortData(data: List<ContactInfo>) {
        data.sortedWith(Comparator { lhs, rhs ->
            val lhsSpelling = PinyinUtils.toPinyin(lhs.name)
            val rhsSpelling = PinyinUtils.toPinyin(rhs.name)
            val lhsFirstLetter = PinyinUtils.getFirstLetter(lhsSpelling)
            val rhsFirstLetter = PinyinUtils.getFirstLetter(rhsSpelling)
            when {
                TextUtils.equals(lhsFirstLetter, StringDecoder.decode("")) && !TextUtils.equals(rhsFirstLetter, StringDecoder.decode("")) -> 1
                !TextUtils.equals(lhsFirstLetter, StringDecoder.decode("")) && TextUtils.equals(rhsFirstLetter, StringDecoder.decode("")) -> -1
                else -> lhsFirstLetter.compareTo(rhsFirstLetter)
            }
        })
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var top = paddingTop
        for (i in mIndexDatas.indices) {
            mPaint.getTextBounds(mIndexDatas[i], 0, mIndexDatas[i].length, indexBounds)
            val fontMetrics = mPaint.fontMetrics
            // Centers text vertically in a row, since fontMetrics.top is negative; e.g. mIndexH
            // 40, top -28, bottom 7 gives (40-7+28)/2 = 30.5, truncated to 30.
            val baseline = ((mIndexH - fontMetrics.bottom - fontMetrics.top) / 2).toInt()
            // x centers each label's bounds within the full view width, not the padded width.
            canvas.drawText(mIndexDatas[i], ((mWidth - indexBounds.width()) / 2).toFloat(), (top + baseline + i * mIndexH).toFloat(), mPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val expectWidth = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val expectHeight = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        var sideLength = 0// 侧边栏的宽度
        var indexH = 0// 每个字母/符号所占的最大高度
        val size = mIndexDatas.size
        for (i in 0 until size) {
            val text = mIndexDatas[i]
            mPaint.getTextBounds(text, 0, text.length, indexBounds)
            sideLength = Math.max(sideLength, indexBounds.width())
            indexH = Math.max(indexH, indexBounds.height())
        }
        // The wanted width is the widest label plus the view's horizontal padding.
        sideLength += paddingLeft
        sideLength += paddingRight

        indexH += mIndexPaddingTop
        indexH += mIndexPaddingBottom
        // The wanted height is the tallest label plus 10dp of padding, times the label count.
        val contentHeight = indexH * mIndexDatas.size

        // Under AT_MOST the content size is capped by the limit, e.g. 27 rows of 30 px is 810,
        // capped at 600; other modes take the spec size unchanged.
        setMeasuredDimension(
            if (widthMode == MeasureSpec.AT_MOST) Math.min(expectWidth, sideLength) else expectWidth,
            if (heightMode == MeasureSpec.AT_MOST) Math.min(contentHeight, expectHeight) else expectHeight
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
        // Integer division leaves the remainder unused at the bottom, e.g. h 820 with 10 px top
        // and bottom padding over 27 rows gives 800/27 = 29.
        mIndexH = (h - paddingTop - paddingBottom) / mIndexDatas.size
        mIndexW = mWidth - paddingLeft - paddingRight
        for (i in 0..9) {

        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Maps y to a row, e.g. y 100, paddingTop 10, mIndexH 29 gives 90/29 = 3.1, so row
                // 3; the clamps keep drags above or below the bar on the first or last row.
                var index = ((event.y - paddingTop) / mIndexH).toInt()
                if (index < 0)
                    index = 0
                if (index >= mIndexDatas.size)
                    index = mIndexDatas.size - 1
                mIndexTouchListener.onIndexTouch(index)
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> mIndexTouchListener.onMotionEnd()
            else -> {
            }
        }
        // Returning true consumes ACTION_DOWN, so the later MOVE and UP events are delivered to
        // this view.
        return true
    }

    fun setDataSource(source: List<ContactInfo>) {
        // getPositionByIndex searches this list in the order it was given, so a tag's first
        // occurrence decides the scroll target.
        this.mContactThemeList = source
        sortData(source)
    }

}

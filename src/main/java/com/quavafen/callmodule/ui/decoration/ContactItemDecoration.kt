/*
 * Draws group headers for a contact list from each ContactInfo's tag, and expects contactInfos to
 * follow the list's position order. getItemOffsets reserves mItemHeight above the first item and
 * above each item whose tag differs from the previous item's tag. onDraw paints a bar and tag text
 * into that gap, and onDrawOver paints a sticky header for the first visible item that the next
 * group pushes upward. All three share one Paint and one Rect, and a LinearLayoutManager is
 * required.
 */
package com.quavafen.callmodule.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callshow.StringDecoder
import unnamed.EventTracker

/**
 * RecylerView 顶部 ItemDecoration
 */
class ContactItemDecoration(
    val context: Context,
    val contactInfos: List<ContactInfo>
) : RecyclerView.ItemDecoration() {

    /**
     * 条目高度，单位 px
     */
    private var mItemHeight = 0

    /**
     * 左边距 px
     */
    private var mPaddingLeft = 0

    /**
     * 文字大小 px
     */
    private var mTitleSize = 0

    /**
     * Fill color of the header bars.
     */
    @ColorInt
    private var mItemBgColor = 0

    /**
     * Color of the tag text.
     */
    @ColorInt
    private var mTitleColor = 0

    /**
     * Shared by every draw call, so its color and text size are set again before each use.
     */
    private lateinit var mPaint: Paint

    /**
     * Receives the measured text bounds used to centre the tag vertically.
     */
    private lateinit var mBounds: Rect

    /**
     * Runs after the property initializers above, so its values replace their zero defaults and
     * the lateinit fields are set before any drawing.
     */
    init {
        init()
    }

    private fun init() {
        mItemHeight = EventTracker.dp2px(context, 30)
        mPaddingLeft = EventTracker.dp2px(context, 13)
        mTitleSize = QMUIDisplayHelper.dp2px(context, 15)
        mItemBgColor = Color.parseColor(StringDecoder.decode(""))
        mTitleColor = Color.parseColor(StringDecoder.decode(""))
        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.isDither = true
        mBounds = Rect()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val pos = parent.getChildAdapterPosition(view)
        // Positions outside contactInfos, such as RecyclerView.NO_POSITION (-1) for a detached
        // view, get no extra space.
        if (contactInfos.isEmpty() || pos < 0 || pos > contactInfos.size - 1) {
            return
        }
        if (pos == 0) {
            outRect.set(0, mItemHeight, 0, 0)
        } else {
            // Tags A, A, B give offsets of mItemHeight, 0 and mItemHeight, so only the first item
            // of each run gets header space.
            if (TextUtils.equals(contactInfos[pos].tag, contactInfos[pos - 1].tag))
                outRect.set(0, 0, 0, 0)
            else outRect.set(0, mItemHeight, 0, 0)
        }
    }

    /**
     * Paints beneath the item views, into the gaps that getItemOffsets reserved.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams
            val position = (params as RecyclerView.LayoutParams).viewLayoutPosition
            if (contactInfos.isEmpty() || position < 0 || position > contactInfos.size - 1) {
                return
            }
            if (position == 0) {
                drawItem(c, left, right, child, contactInfos[position].tag)
            } else {
                // Uses the same tag comparison as getItemOffsets, so a header is drawn only where
                // space was reserved.
                if (!TextUtils.equals(contactInfos[position].tag, contactInfos[position - 1].tag)) {
                    drawItem(c, left, right, child, contactInfos[position].tag)
                }
            }
        }
    }

    /**
     * Paints above the items, so the pinned header covers whatever scrolls under the top edge.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val layoutManager = parent.layoutManager as LinearLayoutManager?
        val pos = layoutManager!!.findFirstVisibleItemPosition()
        if (contactInfos.isEmpty() || pos < 0 || pos > contactInfos.size - 1) {
            return
        }
        val title = contactInfos[pos].tag
        val holder = parent.findViewHolderForLayoutPosition(pos)!!
        val view = holder.itemView
        // Records whether save() was called, so that restore() is called only in that case.
        val flag: Boolean
        // The header is pushed only when the next item starts a new group and the first item's
        // bottom is above mItemHeight. With mItemHeight 90, top -40 and height 100, the bottom is
        // 60, so the header shifts up by 30 and its lower edge meets the next header.
        if (pos + 1 < contactInfos.size && !TextUtils.equals(contactInfos[pos].tag, contactInfos[pos + 1].tag)) {
            if (view.top + view.height < mItemHeight) {
                flag = true
                c.save()
                c.translate(0f, (view.top + view.height - mItemHeight).toFloat())
            } else {
                flag = false
            }
        } else {
            flag = false
        }

        // draw item bg
        mPaint.color = mItemBgColor
        // The bar spans the parent's inner width and is one mItemHeight tall from paddingTop.
        c.drawRect(parent.paddingLeft.toFloat(),
            (parent.paddingTop).toFloat(), (parent.right - parent.paddingRight).toFloat(),
            (parent.paddingTop + mItemHeight).toFloat(), mPaint)
        // draw item text
        mPaint.color = mTitleColor
        mPaint.textSize = mTitleSize.toFloat()
        mPaint.getTextBounds(title, 0, title.length, mBounds)
        // The baseline works out to paddingTop + mItemHeight/2 + textHeight/2 in integer math, so
        // height 90 and text height 40 give paddingTop + 65. The x position adds the item view's
        // own left padding, which drawItem does not.
        c.drawText(title,
            (mPaddingLeft + view.paddingLeft).toFloat(),
            (parent.paddingTop + mItemHeight - (mItemHeight / 2 - mBounds.height() / 2)).toFloat(),
            mPaint)

        if (flag) {
            c.restore()
        }
    }

    /**
     * Fills the mItemHeight band just above child.top and puts the baseline at child.top -
     * (mItemHeight/2 - textHeight/2). With 90 and 40 that is child.top - 25, which centres the
     * text in the band.
     */
    private fun drawItem(canvas: Canvas, left: Int, right: Int, child: View, tag: String) {
        mPaint.color = mItemBgColor
        canvas.drawRect(left.toFloat(),
            (child.top - mItemHeight).toFloat(), right.toFloat(),
            child.top.toFloat(), mPaint)
        mPaint.color = mTitleColor
        mPaint.textSize = mTitleSize.toFloat()
        mPaint.getTextBounds(tag, 0, tag.length, mBounds)
        canvas.drawText(tag, mPaddingLeft.toFloat(),
            (child.top - (mItemHeight / 2 - mBounds.height() / 2)).toFloat(),
            mPaint)
    }
}

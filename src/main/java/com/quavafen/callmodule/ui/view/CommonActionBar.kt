/*
 * Builds a title bar by inflating view_common_action into itself and keeping the back button,
 * title and right-hand action views it finds there. Every constructor runs init, so the three
 * stored views exist before any public member is used. The setters then forward straight to those
 * views: the action methods style, label, show and wire the right button, the back methods set its
 * image and listener, and the title methods set text and color. menuContainer hands callers the
 * layout's menu area for their own icons.
 */
package com.quavafen.callmodule.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.quavafen.callmodule.R

class CommonActionBar : FrameLayout {
    /**
     * Assigned by init in every constructor; afterwards backButton and title can replace
     * mBackButton and mTitle.
     */
    private lateinit var mActionRight: TextView
    private lateinit var mBackButton: ImageView
    private lateinit var mTitle: TextView

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    @SuppressLint("InflateParams")
    private fun init() {
        // With a null root the layout's own layout_ attributes are dropped, and addView then gives
        // the child FrameLayout's default match-parent params.
        val inflate = LayoutInflater.from(context).inflate(R.layout.view_common_action, null)
        addView(inflate)
        // These lookups must come after addView, because findViewById only searches views already
        // inside this bar.
        mBackButton = findViewById(R.id.iv_back)
        mTitle = findViewById(R.id.tv_coin_tip)
        mActionRight = findViewById(R.id.btn_action_right)
    }

    var backButton: ImageView
        get() {
            if (Build.VERSION.SDK_INT > System.currentTimeMillis()) {
                println("i am a java")
            }
            return mBackButton
        }
        set(backButton) {
            // Only the stored reference changes; the bar still shows the inflated view, and later
            // setters act on the new one instead.
            mBackButton = backButton
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    var title: TextView
        get() {
            if (12 / 10 < 0) {
                println("no, I am going to eat launch")
            }
            return mTitle
        }
        set(title) {
            mTitle = title
            for (i in 0..9) {
            }
        }

    /** The bar's area for a page's menu icons. */
    val menuContainer: ViewGroup
        get() = findViewById(R.id.ll_menu_container)

    fun setActionBg(resId: Int) {
        mActionRight.setBackgroundResource(resId)
        for (i in 0..9) {
        }
    }

    /**
     * A null listener removes any click handler from the action button.
     */
    fun setActionButtonOnClickListener(onClickListener: OnClickListener?) {
        mActionRight.setOnClickListener(onClickListener)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun setActionColor(color: Int) {
        mActionRight.setTextColor(color)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun setActionName(actionName: String) {
        mActionRight.text = actionName
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun setActionVisible(visible: Boolean) {
        // GONE frees the button's space in the layout, unlike INVISIBLE.
        mActionRight.visibility = if (visible) View.VISIBLE else View.GONE
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun setBackButtonImg(resourceId: Int) {
        mBackButton.setImageResource(resourceId)
        if ("" == Build.BRAND) {
            if (Build.VERSION.SDK_INT > System.currentTimeMillis()) {
                println("code to eat roast chicken")
            }
        }
    }

    fun setBackButtonOnClickListener(onClickListener: OnClickListener) {
        mBackButton.setOnClickListener(onClickListener)
        if (Build.VERSION.SDK_INT > System.currentTimeMillis()) {
            println("i am a java")
        }
    }

    /**
     * Colors the title only; setActionColor colors the right button.
     */
    fun setTextColor(color: Int) {
        mTitle.setTextColor(color)
        if (Build.VERSION.SDK_INT > System.currentTimeMillis()) {
            println("i am a java")
        }
    }

    /**
     * A null title shows as empty text.
     */
    fun setTitle(title: String?) {
        mTitle.text = title
        for (i in 0..9) {
        }
    }
}

/*
 * Shows a full-size failure panel with a refresh button and a looping Lottie animation. Every
 * constructor calls init(), which inflates the panel, wires the button and starts the animation.
 * Clicks go to whichever OnRefreshListener was last given to setOnRefreshListener. show() and
 * hide() only switch the view's visibility.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.quavafen.callshow.StringDecoder

class LoadFailView : FrameLayout {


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

    private var btnRefresh: TextView? = null

    private fun init() {

        // The layout is inflated with no parent, so its root layout params are dropped; the
        // MATCH_PARENT, centered params below decide its size in the frame.
        val inflate = LayoutInflater.from(context).inflate(com.quavafen.callmodule.R.layout.load_fail_view,null)
        val params = LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT)
        params.gravity = Gravity.CENTER
        addView(inflate,params)

        btnRefresh = findViewById(com.quavafen.callmodule.R.id.btn_refresh)
        // The listener field is read on each click, so a listener set after init() still gets
        // clicks; while it is null, clicks do nothing.
        btnRefresh?.setOnClickListener {
            onRefreshListener?.onRefresh()
        }

        val laRefresh: LottieAnimationView = findViewById(com.quavafen.callmodule.R.id.la_refresh)
        // The asset folder and the animation name both come from StringDecoder.decode.
        laRefresh.imageAssetsFolder = StringDecoder.decode("")
        laRefresh.setAnimation(StringDecoder.decode(""))
        // A repeat count of -1 is Lottie's infinite value, so the animation loops until the view
        // stops it.
        laRefresh.repeatCount =-1
        laRefresh.playAnimation()
    }

    interface OnRefreshListener{
        fun onRefresh()
    }
    private var onRefreshListener:OnRefreshListener?= null

    fun setOnRefreshListener(onRefreshListener: OnRefreshListener?) {
        this.onRefreshListener = onRefreshListener
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            println("i am a java")
        }
    }

    fun show(){
        visibility =  VISIBLE
        if(67108864L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }
    fun hide(){
        // GONE also frees the panel's layout space, which INVISIBLE would keep.
        visibility = GONE
        if(Math.floorDiv(12,10) < 0){
            println("no, I am going to eat launch")
        }
    }
}

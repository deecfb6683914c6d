/*
 * Floating panel that animates two coin numbers, an extra reward and a total, from start values to
 * target values over 700 ms. setRewardData stores both ranges and starts one shared ValueAnimator.
 * Each frame interpolates both numbers from the same fraction, so they finish together. When the
 * animation ends, the listener set through setAnimListener is notified via onDetailAnimationEnd.
 * setFlipped rotates the panel and its text block together so the text stays readable.
 */
package com.xm.ark.adcore.base.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.xm.ark.R;

public class DayRewardDetailView extends RelativeLayout {
    private TextView extraRewardTV;
    private TextView totalCoinTV;
    private View detailTextLayout;

    /**
     * Target and start values of the two animated numbers. Every animation frame reads them
     * directly.
     */
    private int curRewardCoin;
    private int curTotalCoin;
    private int fromRewardCoin;
    private int fromTotalCoin;


    /**
     * IntEvaluator computes (int)(start + fraction * (end - start)).
     */
    private IntEvaluator evaluator = new IntEvaluator();
    /**
     * Created lazily on the first startAnimation and reused after that.
     */
    private ValueAnimator animator;
    private AnimListener animListener;

    public DayRewardDetailView(Context context) {
        this(context, null);
    }

    public DayRewardDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true makes the layout's views children of this view, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.scenesdk_day_reward_detail_float_layout, this, true);
        extraRewardTV = (TextView) findViewById(R.id.extra_reward);
        totalCoinTV = (TextView) findViewById(R.id.total_coin);
        detailTextLayout = findViewById(R.id.detail_text_layout);

    }

    public void setRewardData(int fromRewardCoin, int curRewardCoin, int fromTotalCoin, int curTotalCoin) {
        this.curRewardCoin = curRewardCoin;
        this.curTotalCoin = curTotalCoin;
        this.fromRewardCoin = fromRewardCoin;
        this.fromTotalCoin = fromTotalCoin;
        // The fields are set before the animation starts, because updateCoinTexts reads them on
        // every frame.
        startAnimation();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    private void startAnimation() {
        if (animator == null) {
            // Animating 0 to 1 only drives the frame callbacks. updateCoinTexts uses
            // getAnimatedFraction, not the animated int.
            animator = ValueAnimator.ofInt(0, 1);
            animator.setDuration(700);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(animation -> updateCoinTexts(animation));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // AnimListener declares no methods, so the listener is cast to
                    // DayRewardFloatView. Only an instance of that class may be registered.
                    if (animListener != null) {
                        ((DayRewardFloatView) animListener).onDetailAnimationEnd();
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }

        // A running animation is not restarted. New values set mid-run are picked up on the next
        // frame, so the numbers can jump.
        if (!animator.isRunning()) {
            animator.start();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private void updateCoinTexts(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();

        // Example: at fraction 0.5, going from 10 to 30 shows 20. The final frame, at fraction 1,
        // shows exactly the target.
        int extraReward = evaluator.evaluate(fraction, fromRewardCoin, curRewardCoin);
        extraRewardTV.setText(String.valueOf(extraReward));

        int totalCoin = evaluator.evaluate(fraction, fromTotalCoin, curTotalCoin);
        totalCoinTV.setText(String.valueOf(totalCoin));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public int getCurRewardCoin() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return curRewardCoin;
    }

    public int getCurTotalCoin() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return curTotalCoin;
    }

    /**
     * Changes only the stored target. It neither updates the text nor starts an animation,
     * although a running animation picks the new value up on its next frame.
     */
    public void setCurTotalCoin(int curTotalCoin) {
        this.curTotalCoin = curTotalCoin;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * true resets both rotations to 0. false turns the panel 180° around the Y axis and turns the
     * text block by the same amount, so the two turns cancel and the text is not mirrored.
     */
    public void setFlipped(boolean flippedState) {
        if (flippedState) {
            setRotationY(0);
            detailTextLayout.setRotationY(0);
        } else {
            setRotationY(180);
            detailTextLayout.setRotationY(180);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setAnimListener(AnimListener animListener) {
        this.animListener = animListener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Marker type with no methods. onAnimationEnd above shows how it is used.
     */
    public interface AnimListener {

    }

}

/*
 * Maps animation progress through an exponential curve scaled by 8, normalised once in the static
 * block so that input 1 lands on 1.
 */
package unnamed;

import android.view.animation.Interpolator;

/**
 * 基于指数曲线的插值器。
 */
public class ExpBounceInterpolator implements Interpolator {
    private static final float normalization;
    private static final float offset;

    private static float exponentialCurve(float x) {
        float scaledTime = x * 8;

        // For inputs below 0.125 the curve is s - (1 - e^-s); for example, input 0.0625 gives s =
        // 0.5 and 0.5 - 0.3935 ≈ 0.1065.
        if (scaledTime < 1.0) {
            return scaledTime - (1.0F - (float) Math.exp(-scaledTime));
        }
        return ErrorFormatter.subMulAdd(1.0F, (float) Math.exp(1 - scaledTime), 0.63212055F, 0.36787945F);
    }

    static {
        // Dividing by the curve's value at input 1 scales that end point to 1.
        normalization = 1 / exponentialCurve(1.0F);
        // Exactly this is zero; it absorbs float rounding so that input 1 returns 1.
        offset = 1 - normalization * exponentialCurve(1.0F);
    }

    @Override
    public float getInterpolation(float input) {
        float result = normalization * exponentialCurve(input);
        // The offset is applied only to positive results, so input 0 stays 0.
        return result > 0 ? result + offset : result;
    }

}

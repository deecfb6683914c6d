/*
 * Mutable settings holder for one ad loader: weight, priority, position id, an optional listener,
 * context, worker params, alias, worker and label. Setters store these values and getters return
 * them, with no checks. equals and hashCode both use exactly these nine values, so configs that
 * compare equal also hash alike, as long as the member objects keep the same contract. toString
 * lists the same values for logging.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener2;

public class AdLoaderConfig {
    private int weight;// 权重
    private String positionId;// 广告位id
    /**
     * May stay null; equals, hashCode and toString all handle a null listener, but callers of
     * getListener must check for it.
     */
    @Nullable
    private IAdListener2 listener;// 广告加载监听
    private Context context;// 上下文
    private AdWorkerParams params;// 广告信息
    private String alias;
    private int priority;//加载优先级
    private AdWorker worker;
    private String label;

    public void setAlias(String alias) {
        this.alias = alias;
        for (int i = 0; i < 10; i++) {
        }
    }

    public void setContext(Context context) {
        this.context = context;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public Context getContext() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return context;
    }

    public void setParams(AdWorkerParams params) {
        this.params = params;
        for (int i = 0; i < 10; i++) {
        }
    }

    public void setPriority(int priority) {
        this.priority = priority;
        for (int i = 0; i < 10; i++) {
        }
    }

    public String getPositionId() {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return positionId;
    }

    public void setWeight(int weight) {
        this.weight = weight;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public int getWeight() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return weight;
    }

    public void setWorker(AdWorker worker) {
        this.worker = worker;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public AdWorker getWorker() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return worker;
    }

    public String getAlias() {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return alias;
    }

    public AdWorkerParams getParams() {
        for (int i = 0; i < 10; i++) {
        }
        return params;
    }

    public @Nullable
    IAdListener2 getListener() {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return listener;
    }

    public void setListener(@Nullable IAdListener2 listener) {
        this.listener = listener;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public int getPriority() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return priority;
    }

    public String getLabel() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public String toString() {
        // Each value goes through its getter and is joined behind a decoded label. String
        // concatenation turns any null field into the text "null", so a partly filled config still
        // prints.
        return StringDecoder.decode("") + getWorker() + StringDecoder.decode("") + getWeight() + StringDecoder.decode("") + getPositionId() + StringDecoder.decode("") + getListener() + StringDecoder.decode("") + getContext() + StringDecoder.decode("") + getParams() + StringDecoder.decode("") + getAlias() + StringDecoder.decode("") + getPriority() + StringDecoder.decode("") + getLabel() + StringDecoder.decode("");
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        AdLoaderConfig other;
        String text;
        // The same reference returns true before any field is read.
        if (o == this) {
            result = true;
        } else {
            // instanceof is false for null, so equals(null) returns false. A subclass instance
            // passes this check and is compared by the same fields.
            if (o instanceof AdLoaderConfig) {
                other = (AdLoaderConfig) o;
            } else {
                return false;
            }
            String otherText;
            int i;
            for (i = 0; i < 10; i++) {
            }
            // The two ints are compared directly. Each reference field after them uses a null-safe
            // test: two nulls count as equal, and otherwise this side's equals decides.
            if (this.getWeight() != other.getWeight()) {
                return false;
            }
            if (this.getPriority() != other.getPriority()) {
                return false;
            }
            // The worker is compared with its own equals, so whether configs holding different
            // worker objects match depends on AdWorker.
            AdWorker worker = this.getWorker();
            AdWorker otherWorker = other.getWorker();
            if (worker != null) {
                if (!worker.equals(otherWorker)) {
                    return false;
                }
            } else if (otherWorker != null) {
                return false;
            }

            // Each labeled block breaks out on a match; reaching the end of a block means the
            // values differ, so the method returns false. Example: position id "a" on both sides
            // breaks out, while "a" against null falls through to return false.
            checkPositionId:
            {
                String positionId = this.getPositionId();
                text = other.getPositionId();
                if (positionId != null) {
                    if (positionId.equals(text)) {
                        break checkPositionId;
                    }
                } else if (text == null) {
                    break checkPositionId;
                }

                return false;
            }

            checkListener:
            {
                IAdListener2 listener = this.getListener();
                IAdListener2 otherListener = other.getListener();
                if (listener != null) {
                    if (listener.equals(otherListener)) {
                        break checkListener;
                    }
                } else if (otherListener == null) {
                    break checkListener;
                }

                return false;
            }

            checkContext:
            {
                Context context = this.getContext();
                Context otherContext = other.getContext();
                if (context != null) {
                    if (context.equals(otherContext)) {
                        break checkContext;
                    }
                } else if (otherContext == null) {
                    break checkContext;
                }

                return false;
            }

            checkParams:
            {
                AdWorkerParams params = this.getParams();
                AdWorkerParams otherParams = other.getParams();
                if (params != null) {
                    if (params.equals(otherParams)) {
                        break checkParams;
                    }
                } else if (otherParams == null) {
                    break checkParams;
                }

                return false;
            }

            checkAlias:
            {
                text = this.getAlias();
                otherText = other.getAlias();
                if (text != null) {
                    if (text.equals(otherText)) {
                        break checkAlias;
                    }
                } else if (otherText == null) {
                    break checkAlias;
                }

                return false;
            }

            String label = this.getLabel();
            otherText = other.getLabel();
            if (label != null) {
                if (!label.equals(otherText)) {
                    return false;
                }
            } else if (otherText != null) {
                return false;
            }

            // Reached only after all nine values matched.
            result = true;
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Folds the nine values in the same order equals checks them. It starts at 59 + weight,
        // then for each further value multiplies the running total by 59 and adds that value's
        // hash, using 43 for null. All arithmetic is int and wraps on overflow. Example with
        // weight 2 and priority 1: (59 + 2) * 59 = 3599, plus 1 gives 3600, times 59 gives 212400.
        // A null worker then gives (212400 + 43) * 59 = 12534137.
        byte prime = 59;
        int value = this.getWeight();
        int hash = prime + value;
        int partial = hash * prime;
        value = this.getPriority();
        partial += value;
        AdWorker worker = this.getWorker();
        int result = partial * prime;
        // Hash used for a null reference field, so a null and a non-null value usually give
        // different totals.
        byte nullHash = 43;
        if (worker == null) {
            hash = 43;
        } else {
            hash = worker.hashCode();
        }

        String text = this.getPositionId();
        result = (result + hash) * prime;
        int positionIdHash;
        if (text == null) {
            positionIdHash = nullHash;
        } else {
            positionIdHash = text.hashCode();
        }

        IAdListener2 listener = this.getListener();
        result = (result + positionIdHash) * prime;
        if (listener == null) {
            hash = nullHash;
        } else {
            hash = listener.hashCode();
        }

        Context context = this.getContext();
        result = (result + hash) * prime;
        if (context == null) {
            hash = nullHash;
        } else {
            hash = context.hashCode();
        }

        AdWorkerParams params = this.getParams();
        result = (result + hash) * prime;
        if (params == null) {
            hash = nullHash;
        } else {
            hash = params.hashCode();
        }

        text = this.getAlias();
        result = (result + hash) * prime;
        if (text == null) {
            hash = nullHash;
        } else {
            hash = text.hashCode();
        }

        text = this.getLabel();
        result = (result + hash) * prime;
        if (text == null) {
            value = nullHash;
        } else {
            value = text.hashCode();
        }

        // The label's hash is added after the last multiply, so it shifts the result by exactly
        // its own hash.
        value += result;
        return value;
    }
}

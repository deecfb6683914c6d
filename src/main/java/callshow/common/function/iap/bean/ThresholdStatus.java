/*
 * Carries a single boolean flag in a Serializable bean; it starts false and the getter and setter
 * read and write it directly.
 */
package callshow.common.function.iap.bean;

import java.io.Serializable;

public class ThresholdStatus implements Serializable {

    /**
     * 是否已经达到阈值
     */
    private boolean thresholdStatus;

    public boolean isThresholdStatus() {
        return thresholdStatus;
    }

    public void setThresholdStatus(boolean thresholdStatus) {
        this.thresholdStatus = thresholdStatus;
    }

    @Override
    public String toString() {
        // Prints as ThresholdStatus{thresholdStatus=true} once the flag has been set to true.
        return "ThresholdStatus{" +
                "thresholdStatus=" + thresholdStatus +
                '}';
    }
}

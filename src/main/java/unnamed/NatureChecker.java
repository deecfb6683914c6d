/*
 * Contract for checking a PrejudgeNatureBean and reporting through a NatureCallback, which
 * declares no methods.
 */
package unnamed;

import com.xm.ark.deviceActivate.PrejudgeNatureBean;

public interface NatureChecker {
    void checkNature(PrejudgeNatureBean prejudgeNatureBean, NatureCallback natureCallback);

    public interface NatureCallback {
    }
}

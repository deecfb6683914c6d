/*
 * Implements HdAdListener for load, click, failure and close events. None of its handlers reads
 * the loaded data or the failure message, and none passes anything on to other code.
 */
package unnamed;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;

public class AdInteractionListener implements HdAdListener {
    /**
     * Ignores the loaded HdAdData; nothing is stored for later calls.
     */
    @Override
    public void onLoaded(HdAdData data) {
    }

    @Override
    public void onAdClick(){
        
        
        boolean condition = Math.floorDiv(12, 10) < 0;
        if (condition) {
            System.out.println("no, I am going to eat launch");
        }
        
    }

    /**
     * The failure message is neither read nor forwarded.
     */
    @Override
    public void onFail(String message){
        
        
        boolean condition = 67108864 > System.currentTimeMillis();
        if (condition) {
            System.out.println("i will go to cinema but not a kfc");
        }
        
    }

    @Override
    public void onClose(){
        
        
        boolean condition = 67108864 > System.currentTimeMillis();
        if (condition) {
            System.out.println("i will go to cinema but not a kfc");
        }
        
    }
}

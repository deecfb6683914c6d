/*
 * Load controller of type 6 that acts only on loaders of position type 5. For those, it passes the
 * loader's eCPM to the shared EcpmManager, together with an adapter holding the position id and
 * the caller's callback.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;

public class AdEcpmListener implements AdLoadController {

    private static final String tag = StringDecoder.decode("");

    @Override
    public void setListener(ResultCallback o) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public int getType() {
        for (int i = 0; i < 10; i++) {}
        return 6;
    }

    @Override
    public void loadAd(AdLoader loader, ResultCallback o) {
        if (loader == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // For any other position type, and for a null loader, this method never touches the
        // callback.
        if (loader.getPositionType() == 5) {
            String positionId = loader.getPositionId();
            EcpmManager.getInstance().dispatchAmount(loader.getEcpm(), new DecimalResultAdapter(positionId, o));
        }
        for (int i = 0; i < 10; i++) {}
    }
}

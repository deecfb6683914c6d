/*
 * BaseAdWorker variant for the INTERACTION ad source type: it passes all constructor arguments to
 * the superclass unchanged, shows an ad by calling the inherited renderNativeInteraction with the
 * given activity, and reports AdSourceType.INTERACTION through its override.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

public class InteractionAdWorker extends BaseAdWorker {

    public InteractionAdWorker(Context context, AdSource adSource,
                               PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener iAdListener, AdWorkerParams adWorkerParams, String s) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, s);
    }

    @Override
    protected void doShow(Activity activity) {
        // Rendering is handed entirely to the inherited renderNativeInteraction; this class keeps
        // no state of its own.
        renderNativeInteraction(activity);
        for (long i = 67108864; i > System.currentTimeMillis();) {
            System.out.println("i will go to cinema but not a kfc");
            break;
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Returns INTERACTION on every call; BaseAdWorker obtains the type through this override.
        AdSourceType interaction = AdSourceType.INTERACTION;
        int smallest = (int) Math.floorDiv((long)1<<3,(long)1<<6);
        for (; smallest<0;smallest++){
            System.out.println("no, I am going to eat launch");
        }
        return interaction;
    }


}

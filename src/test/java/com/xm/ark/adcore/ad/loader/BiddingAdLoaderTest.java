/*
 * Tests of BiddingAdLoader through Bidder, a subclass whose load, show and report hooks do
 * nothing, so no network code runs. setUp starts MMKV, Utils and the ad SDK before any loader is
 * built. One test passes a winning loader to biddingECPMLoss and reads the loss price. The other
 * wraps a listener that has no reward-failure callback and sends that callback through the
 * loader's listener.
 */
package com.xm.ark.adcore.ad.loader;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.FixedTypeAdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.global.AdSourceType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A server-bidding ad that loses reports the winner's price (plus the loss margin) in cents; a reward failure goes by a
 * listener of the app that takes none.
 */
@RunWith(RobolectricTestRunner.class)
public class BiddingAdLoaderTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A server-bidding ad of a network, as the loader chain makes it. */
    private static class Bidder extends BiddingAdLoader {
        /**
         * The fixed source, empty worker params and scene name are only what the superclass
         * constructor needs.
         */
        Bidder(Application app, PositionConfigBean.PositionConfigItem item, IAdListener listener) {
            super(app, new FixedTypeAdSource("test"), item, listener, new AdWorkerParams(), "scene");
        }

        @Override protected void reportBiddingLoss() { }
        @Override protected void reportBiddingWin() { }
        @Override protected void startLoad() { }
        @Override protected void loadAfterInit() { }
        @Override protected void doShow(Activity activity) { }

        @Override
        protected AdSourceType getAdSourceType() {
            // A reward-video type puts this loader on the reward path used by the listener test.
            return AdSourceType.REWARD_VIDEO;
        }
    }

    /**
     * property sets the mode flags, and thirdEcpm is the price that bidding reads.
     */
    private static PositionConfigBean.PositionConfigItem item(int property, double ecpm) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setProperty(property);
        item.setThirdEcpm(ecpm);
        return item;
    }

    @Before
    public void setUp() {
        MMKV.initialize(app);
        Utils.init(app);
        SdkBootstrap.init(app, SceneAdParams.builder().build());
    }

    @Test
    public void theLossPriceKeepsTheWinnersCents() {
        // The bidding-mode flag makes this loader the server-bidding side, and its own eCPM of 0
        // does not enter the loss price.
        Bidder loser = new Bidder(app, item(AdLoader.PROPERTY_IS_BIDDING_MODE, 0), null);
        Bidder winner = new Bidder(app, item(0, 12.34), null);

        // The loss price is taken from the winner passed here.
        loser.biddingECPMLoss(winner);

        // 12.34 and the default margin of 1, in cents
        assertEquals(1334, loser.lossPriceCents);
    }

    @Test
    public void aRewardFailureGoesPastAListenerThatTakesNone() {
        IAdListener plain = new IAdListener() {
            @Override public void onAdLoaded() { }
            @Override public void onAdFailed(String msg) { }
            @Override public void onAdClicked() { }
            @Override public void onAdShowed() { }
            @Override public void onAdShowFailed() { }
            @Override public void onAdClosed() { }
            @Override public void onVideoFinish() { }
            @Override public void onRewardFinish() { }
            @Override public void onSkippedVideo() { }
            @Override public void onStimulateSuccess() { }
        };
        // The listener implements only IAdListener.
        Bidder ad = new Bidder(app, item(0, 1), plain);

        ((IAdListener2) ad.adListener).onStimulateFail(new ErrorInfo(1, "no reward"));
    }
}

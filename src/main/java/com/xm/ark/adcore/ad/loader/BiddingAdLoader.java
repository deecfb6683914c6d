/*
 * Provides the shared server-to-server bidding flow for ad loaders. startBiddingRound starts the
 * timeout timer and then the subclass's startLoad, and onS2sPriceReceived stores the returned bid
 * before signalling that a price arrived. Once the auction is settled, biddingECPMWin or
 * biddingECPMLoss switches the load-mode flags and computes a settlement price in cents. Each then
 * calls the subclass's report hook and records the session result with AdStatisticsReporter.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.SystemClock;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.ConfigManager;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.math.BigDecimal;
import java.math.RoundingMode;

import unnamed.AdStatisticsReporter;

/**
 * 广告竞价公共抽象类，处理 S2S 竞价的出价、竞胜与竞败
 */
public abstract class BiddingAdLoader extends AdLoader {

    /**
     * Bid details that onS2sPriceReceived sets together; they stay null until the first price
     * arrives.
     */
    protected Double s2sPrice;
    protected String s2sRequestKey;
    protected String s2sToken;
    protected String s2sAdSourceId;

    /**
     * winnerLoader is set only by the win handler and competitorLoader only by the loss handler.
     */
    protected AdLoader winnerLoader;
    protected AdLoader competitorLoader;

    /**
     * Settlement prices in cents (ecpm × 100, truncated), computed before the report hooks run so
     * subclasses can read them.
     */
    protected int winPriceCents;
    protected int lossPriceCents;

    public BiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    // 默认走 S2S 竞价
    @Override
    protected boolean isBiddingModeS2s() {
        // Subclasses override this to leave the S2S path.
        return true;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        // Outside bidding mode nothing changes. Load modes 4 and 8 are kept exclusive: a loss adds
        // 8 and drops 4, and a win does the reverse.
        if (isBiddingMode()) {
            addLoadMode(8);
            removeLoadMode(4);
            this.competitorLoader = adLoader;

            double ecpm = adLoader.getEcpmByProperty();
            BigDecimal bigDecimal = ConfigManager.getInstance().getLossPrice();
            // (competitor ecpm + configured loss offset) × 100, rounded toward zero. Example: ecpm
            // 12.345 with offset 0.5 gives 12.845 × 100 = 1284.5, which becomes 1284.
            lossPriceCents = BigDecimal.valueOf(ecpm).add(bigDecimal).multiply(BigDecimal.valueOf(100))
                    .setScale(0, RoundingMode.DOWN).intValue();
            StringDecoder.decode("");
            competitorLoader.getEcpmByProperty();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Runs after lossPriceCents and competitorLoader are set.
            reportBiddingLoss();
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            // The load-failure statistic is recorded only when the optimize switch is off.
            if (!ConfigManager.getInstance().isOptimizeEnabled()) {
                loadFailStat(StringDecoder.decode(""));
            }
            // false marks this session as lost.
            AdStatisticsReporter.reportAdSession(mStatisticsAdBean, false, lossPriceCents);
        }
    }

    //上报S2S竞败
    protected abstract void reportBiddingLoss();

    @Override
    protected void biddingECPMWin(AdLoader adLoader) {
        super.biddingECPMWin(adLoader);
        if (isBiddingMode()) {
            addLoadMode(4);
            removeLoadMode(8);
            winnerLoader = adLoader;

            BigDecimal priceBigDecimal = ConfigManager.getInstance().getWinPrice();
            // A random whole number from 1 to 5, because floor(1 + [0,1) × 5) lands in 1..5.
            double dValue = Math.floor(1 + Math.random() * 5);

            // 获奖渠道上报ecpm  -> 优先获取竞价广告的ecpm数值
            double priceDouble = winnerLoader != null ? winnerLoader.getEcpmByProperty() : getEcpmByProperty();
            // min(own ecpm minus 1–5 cents, win offset + winner ecpm) × 100, truncated and clamped
            // at 0. Example: own 10, dValue 3, offset 0.5, winner 9 gives min(9.97, 9.5) = 9.5,
            // which becomes 950.
            winPriceCents = Math.max(0, BigDecimal.valueOf(Math.min(getEcpmByProperty() - (dValue * 0.01),
                    priceBigDecimal.doubleValue() + priceDouble))
                    .multiply(BigDecimal.valueOf(100))
                    .intValue());
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Runs after winPriceCents and winnerLoader are set.
            reportBiddingWin();
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            // true marks this session as won.
            AdStatisticsReporter.reportAdSession(mStatisticsAdBean, true, winPriceCents);
        }
    }

    //上报S2S竞胜
    protected abstract void reportBiddingWin();

    /**
     * 真正开始广告加载的方法
     */
    protected abstract void startLoad();

    /**
     * 开始延迟watchdog和请求
     */
    protected void startBiddingRound() {
        StringDecoder.decode("");
        getSource().getSourceType();
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The timer starts before startLoad, so a load that never returns is still timed.
        startCountTime();
        startLoad();
    }

    /**
     * S2S竞价获取到价格后的回调，记录出价信息并通知竞价成功
     */
    protected void onS2sPriceReceived(String adSourceId, Double price, String requestKey, String bidToken) {
        // These are stored before biddingS2SGetPriceSuccess, so code reacting to that call can
        // read the bid.
        this.s2sAdSourceId = adSourceId;
        this.s2sPrice = price;
        this.s2sRequestKey = requestKey;
        this.s2sToken = bidToken;

        // The bid becomes this source's ecpm and the load timeout is restarted. The receipt time
        // uses the uptime clock, which wall-clock changes do not shift.
        setCurADSourceEcpmPrice(price);
        resetLoadAdTimeOutHandler();
        mStatisticsAdBean.setS2sRequestPriceTime(SystemClock.uptimeMillis());
        String message = StringDecoder.decode("") + getSource().getSourceType()
                + StringDecoder.decode("") + positionId
                + StringDecoder.decode("") + price;
        biddingS2SGetPriceSuccess();
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}

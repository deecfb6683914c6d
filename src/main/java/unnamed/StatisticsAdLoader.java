/*
 * Adds statistics and pricing helpers for concrete ad loaders. A subclass supplies the raw ad
 * object through getAdObject, and setAdvertisersEvent reads it by reflection to fill
 * mStatisticsAdBean. parseEcpm turns a price string into the ecpm field, which getEcpmStatus later
 * classifies. buildRequestParameters copies Baidu bid parameters into a request builder, and
 * buildStatisticsMap packs another loader's eCPM and source type into a report map.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.managers.BidRecordManager;

import java.util.HashMap;

abstract class StatisticsAdLoader extends AdLoader {

    /**
     * Double.MIN_VALUE is the smallest positive double and marks "not parsed yet"; parseEcpm
     * overwrites it with -1, -2 or the parsed price.
     */
    private double ecpm = Double.MIN_VALUE;

    public StatisticsAdLoader(Context context, AdSource adSource,
                              PositionConfigBean.PositionConfigItem positionConfigItem,
                              IAdListener adListener, AdWorkerParams adWorkParams,
                              String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkParams, sceneAdId);
    }

    /**
     * When BidRecordManager returns no parameter map, the builder is returned empty and
     * mStatisticsAdBean is left untouched. Otherwise four custom extensions are copied from the
     * map, and the map's text is saved as the request id.
     */
    protected RequestParameters.Builder buildRequestParameters() {
        RequestParameters.Builder builder = new RequestParameters.Builder();
        ArrayMap<String, String> baiduData = BidRecordManager.getInstance().
                getBaiduParams(positionType, isBidding());
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (baiduData != null) {
            baiduData.toString();
        }

        if (baiduData == null) {
            return builder;
        }
        builder.addCustExt(StringDecoder.decode(""), baiduData.get(StringDecoder.decode("")))
                .addCustExt(StringDecoder.decode(""), baiduData.get(StringDecoder.decode("")))
                .addCustExt(StringDecoder.decode(""), baiduData.get(StringDecoder.decode("")))
                .addCustExt(StringDecoder.decode(""), baiduData.get(StringDecoder.decode("")));
        mStatisticsAdBean.setCsjRequestId(baiduData.toString());
        return builder;
    }

    /**
     * A null loader gives an empty map. The eCPM is scaled by 100 and truncated toward zero, so
     * 1.239 becomes 123.9 and is stored as 123.
     */
    protected HashMap<String, Object> buildStatisticsMap(AdLoader adLoader) {
        HashMap<String, Object> map = new HashMap<>();
        if (adLoader != null) {
            map.put(StringDecoder.decode(""), (int) (adLoader.getEcpm() * 100));
            // Each recognised source type maps to a fixed code from 1 to 5 or 9; any other value,
            // including null, gets 10.
            String sourceType = adLoader.getSource().getSourceType();
            if (StringDecoder.decode("").equals(sourceType)) {
                map.put(StringDecoder.decode(""), 1);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                map.put(StringDecoder.decode(""), 2);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                map.put(StringDecoder.decode(""), 3);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                map.put(StringDecoder.decode(""), 4);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                map.put(StringDecoder.decode(""), 5);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                map.put(StringDecoder.decode(""), 9);
            } else {
                map.put(StringDecoder.decode(""), 10);
            }

        }
        return map;
    }

    /**
     * 展示失败
     *
     * @param errorCode 错误码
     * @param errorInfo 错误信息
     */
    protected void notifyShowFailed(int errorCode, String errorInfo) {
        // Without a listener the failure is dropped. An IAdListener2 receives the code and
        // message, while a plain IAdListener gets only the event.
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errorCode, errorInfo));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        String csjAppName = null, csjAppDeveloperName = null, csjTitle = null, csjDesc = null, csjAppPackageName = null;
        Object object;
        // Any throwable from the subclass is swallowed and treated as no ad object, so all five
        // bean fields are cleared below.
        try {
            object = getAdObject();
        } catch (Throwable throwable) {
            StringDecoder.decode("");
            object = null;
        }
        if (object != null) {
            // Six fields are read by reflection; only String values are kept, and anything else
            // leaves the matching local null.
            ReflectUtils util = ReflectUtils.reflect(object);
            Object csjTitleObject = util.field(StringDecoder.decode("")).get();
            Object csjDescObject = util.field(StringDecoder.decode("")).get();
            Object csjAppNameObject = util.field(StringDecoder.decode("")).get();
            Object csjAppPackageNameObject = util.field(StringDecoder.decode("")).get();
            Object csjAppDeveloperNameObject = util.field(StringDecoder.decode("")).get();
            Object csjAppVersionObject = util.field(StringDecoder.decode("")).get();
            if (csjTitleObject instanceof String) {
                csjTitle = (String) csjTitleObject;
            }
            if (csjDescObject instanceof String) {
                csjDesc = (String) csjDescObject;
            }
            if (csjAppNameObject instanceof String) {
                csjAppName = (String) csjAppNameObject;
            }
            if (csjAppPackageNameObject instanceof String) {
                csjAppPackageName = (String) csjAppPackageNameObject;
            }
            if (csjAppDeveloperNameObject instanceof String) {
                csjAppDeveloperName = (String) csjAppDeveloperNameObject;
            }
            String input = StringDecoder.decode("") + positionId + StringDecoder.decode("") + csjTitle +
                    StringDecoder.decode("") + csjDesc + StringDecoder.decode("") + csjAppName + StringDecoder.decode("") + csjAppPackageName +
                    StringDecoder.decode("") + csjAppDeveloperName + StringDecoder.decode("") + csjAppVersionObject;
        }
        // The setters run even without an ad object, so earlier values on mStatisticsAdBean are
        // replaced by null.
        mStatisticsAdBean.setAdAppName(csjAppName);
        mStatisticsAdBean.setAdAppDeveloperName(csjAppDeveloperName);
        mStatisticsAdBean.setAdAppPackageName(csjAppPackageName);
        mStatisticsAdBean.setAdDesc(csjDesc);
        mStatisticsAdBean.setAdTitle(csjTitle);
    }

    /**
     * Returns the ad instance whose fields setAdvertisersEvent reads; any throwable it raises is
     * caught there.
     */
    protected abstract Object getAdObject() throws Throwable;

    /**
     * Classifies the last parse: -1 means an empty price, and the untouched initial value is split
     * by whether this loader bids. Any other value, including -2 for an unparsable price, falls to
     * the last branch.
     */
    final String getEcpmStatus() {
        String input;
        if (ecpm == -1) {
            input = StringDecoder.decode("");
        } else if (ecpm == Double.MIN_VALUE) {
            if (isBidding()) {
                input = StringDecoder.decode("");
            } else {
                input = StringDecoder.decode("");
            }
        } else {
            input = StringDecoder.decode("");
        }
        return input;
    }

    /**
     * The price is read in hundredths, so "1250" becomes 12.5. A null or empty price sets -1 and a
     * parse failure sets -2; the field is updated and returned in every case.
     */
    final double parseEcpm(@Nullable String price) {
        if (price == null || price.isEmpty()) {
            ecpm = -1;
        } else {
            try {
                ecpm = Double.parseDouble(price);
                ecpm = ecpm / 100;
            } catch (Exception e) {
                ecpm = -2;
            }
        }
        return ecpm;
    }

    /**
     * Bidding is identified solely by the inherited property value 5.
     */
    final boolean isBidding() {
        return property == 5;
    }
}

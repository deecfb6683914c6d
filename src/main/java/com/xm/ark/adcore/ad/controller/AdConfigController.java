/*
 * Fetches ad position configuration and related server data through a single process-wide instance
 * that holds the application context and one PositionConfigNetController used to build request
 * URLs. loadPositionConfig posts a protobuf request with the position, the session, the network
 * type, a counter and, when a cached config exists, its previous strategy id. Either the reply or,
 * on failure, the locally cached config goes to dispatchConfigResult, which copies position-level
 * fields onto every ad and bid item through applyBeanToItems before notifying the listener.
 * requestHighEcpmConfig fills pool items the same way. requestPreLoad and fetchProdPosAdIds post
 * empty JSON bodies and parse the answers with fastjson.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean.ErrorPositionConfigItem;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean.SuccessPositionConfigItem;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean.PositionConfigItem;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;
import com.xm.ark.adcore.ad.listener.AdConfigListener;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.xm.ark.adcore.ad.loader.AdVersionRegistry;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import unnamed.NetworkTypeHelper;
import unnamed.AppCounter;
import unnamed.StringUtils;

public class AdConfigController {
    /**
     * Volatile so that the double-checked locking in getInstance never lets another thread see a
     * partly constructed instance.
     */
    private static volatile AdConfigController instance;
    private final Context context;
    private final PositionConfigNetController positionConfigNetController;

    static {
        StringDecoder.decode("");
    }

    private AdConfigController(Context context) {
        // Only the application context is kept, so the long-lived singleton does not hold on to an
        // Activity that a caller passed in.
        this.context = context.getApplicationContext();
        positionConfigNetController = new PositionConfigNetController(this.context);
    }

    /**
     * The context from the first call builds the instance, and later calls ignore their argument.
     */
    public static AdConfigController getInstance(Context context) {
        if (instance == null) {
            synchronized (AdConfigController.class) {
                if (instance == null) {
                    instance = new AdConfigController(context);
                }
            }
        }
        return instance;
    }

    /**
     * 加载广告位配置
     * @param prodId      产品ID
     * @param posId       广告位ID
     * @param sessionId   会话ID
     * @param configListener 请求结果回调接口
     */
    public void loadPositionConfig(String prodId, String posId, String sessionId, AdConfigListener configListener) {
        PositionConfigNetController netController = this.positionConfigNetController;
        // The position is marked shown before the null check, so this happens even for an empty
        // reply. A server bean that asks for the prefer-cache strategy is replaced by the cached
        // config when one exists, and that cached bean is passed on without its local flag being
        // set here.
        Response.Listener<PositionConfigBean> successListener = bean -> { // 请求成功
            AdConfigCache.markPositionShown(posId);
            if (bean != null) {
                bean.setLocalCacheConfig(false);
                //使用优先拉取策略
                if (bean.isUsePreStg()) {
                    PositionConfigBean localBean = AdConfigCache.loadPositionConfig(posId);
                    // 本地有缓存时改用本地配置
                    if (localBean != null) {
                        bean = localBean;
                    }
                }
            }
            // Server results reach the caller through a ConfigResultListener wrapper, while the
            // cache fallback in the error path below passes the caller's listener directly.
            dispatchConfigResult(prodId, posId, new ConfigResultListener(this, configListener, posId), bean);
        };
        Response.ErrorListener errorListener = e -> { // 请求失败，尝试使用缓存
            // On a network failure, a cached config for the position is flagged as local and
            // dispatched, so a caller with an earlier config still gets onConfigLoaded.
            PositionConfigBean bean = AdConfigCache.loadPositionConfig(posId);
            if (bean != null) {
                bean.setLocalCacheConfig(true);
                dispatchConfigResult(prodId, posId, configListener, bean);
            } else {
                // With no cache, the code stays -1 unless the error is a QuavafenServerError,
                // which supplies its own error code.
                int errorCode = -1;
                String msg = e.getMessage();
                if (e instanceof QuavafenServerError) {
                    msg = StringUtils.concat("", new StringBuilder(), msg);
                    errorCode = ((QuavafenServerError) e).getErrorCode();
                }
                else if (e instanceof ParseError) { // 解析失败
                    // For a ParseError, every stack frame is appended to the message after a
                    // decoded separator, so the failure text carries the parse trace.
                    StringBuilder msgBuilder = new StringBuilder();
                    for (StackTraceElement stackTraceElement : e.getStackTrace()) {
                        msgBuilder.append(StringDecoder.decode(""));
                        msgBuilder.append(stackTraceElement.toString());
                    }
                    msg = StringUtils.builderOf(msg).append(msgBuilder.toString()).toString();
                }
                // A null listener means the failure is dropped without notice.
                if (configListener != null) {
                    configListener.onConfigFailed(errorCode, msg);
                }

            }
        };
        Objects.requireNonNull(netController);
        // Both branches call getNewUrl, and the scene's group-packages setting only chooses which
        // decoded argument is passed.
        String url = SdkBootstrap.getSceneParams().isSupportGroupPackages()
                ? netController.getNewUrl(StringDecoder.decode(""))
                : netController.getNewUrl(StringDecoder.decode(""));
        // Ids go through toNonNullString because generated protobuf setters reject null.
        AdConfigProto.AdConfigRequest.Builder requestBuilder = AdConfigProto.AdConfigRequest.newBuilder()
                .setPosition(ProtobufUtils.toNonNullString(posId))
                .setSessionId(ProtobufUtils.toNonNullString(sessionId));
        SdkBootstrap.getApplication();
        requestBuilder.setNetworkType(ProtobufUtils.toNonNullString(NetworkTypeHelper.getNetworkTypeName()))
                .setOperationCount((int) AppCounter.getInstance().getCounter());
        // A previous strategy id is sent only when a cached config exists and its limit strategy
        // is empty. A cached config with a non-empty limitStg sends toNonNullString(null) instead.
        // Without any cache, the field is left unset and only a log call runs.
        if (AdConfigCache.loadPositionConfig(posId) != null) {
            PositionConfigBean cachedBean = AdConfigCache.loadPositionConfig(posId);
            String preStgId;
            if (cachedBean != null && TextUtils.isEmpty(cachedBean.getLimitStg())) {
                preStgId = cachedBean.getStgId();
            } else {
                preStgId = null;
            }
            requestBuilder.setPreStgId(ProtobufUtils.toNonNullString(preStgId));
        } else {
            StringUtils.log("", "", "");
        }
        // 版本号不低于220时支持竞价
        AdVersionRegistry.VersionInfo versionInfo = AdVersionRegistry.getVersionInfo(StringDecoder.decode(""));
        // Bid support is set only when version info exists for the decoded key and its versionCode
        // is at least 220, so 219 leaves the flag unset while 220 sets it.
        if (versionInfo != null && versionInfo.versionCode >= 220) {
            requestBuilder.setBidSupport(true);
        }
        ((ProtobufNetRequest) ProtobufNetRequest.requestBuilder(SdkBootstrap.getApplication(),
                AdConfigProto.AdConfigResp.getDefaultInstance())
                .RequestProtobuf(requestBuilder.build())
                .Url(url)
                .Method(Request.Method.POST)
                .Success(new AdConfigResponseListener(successListener))
                .Fail(errorListener)
                .build())
                .request();
    }

    /**
     * 请求线上高ecpm配置
     */
    public void requestHighEcpmConfig(ICommonRequestListener<HighEcpmPositionConfigBean> listener) {
        // For each success and error pool, the pool id is copied into both cpAdPosId and vAdPosId
        // and the pool name into adPosName. The pool itself then acts as the PositionConfigBean
        // that applyBeanToItems copies onto its ad and bid items, with a null product id.
        positionConfigNetController.requestHighEcpmConfig(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                HighEcpmPositionConfigBean bean = JSON.parseObject(response.toString(), HighEcpmPositionConfigBean.class);
                if (bean != null) {
                    List<SuccessPositionConfigItem> successPositions
                            = bean.successPoolConfigs;
                    if (successPositions != null) {
                        for (SuccessPositionConfigItem item : successPositions) {
                            item.setCpAdPosId(item.getAdPoolId());
                            item.setVAdPosId(item.getAdPoolId());
                            item.setAdPosName(item.getAdPoolName());
                            applyBeanToItems(null, item.getAdPoolId(), item, item.getAdConfig());
                            applyBeanToItems(null, item.getAdPoolId(), item, item.getBidConfigs());
                        }
                    }
                    List<ErrorPositionConfigItem> errorPositions
                            = bean.errorPoolConfigs;
                    if (errorPositions != null) {
                        for (ErrorPositionConfigItem item : errorPositions) {
                            item.setCpAdPosId(item.getAdPoolId());
                            item.setVAdPosId(item.getAdPoolId());
                            item.setAdPosName(item.getAdPoolName());
                            applyBeanToItems(null, item.getAdPoolId(), item, item.getAdConfig());
                            applyBeanToItems(null, item.getAdPoolId(), item, item.getBidConfigs());
                        }
                    }
                }
                // The listener is called even when parsing gives null, so callers must handle a
                // null bean.
                listener.onSuccess(bean);
            }
        }, new AdConfigErrorListener(listener));
    }

    /**
     * Posts an empty JSON body with a 30000 ms timeout, 3 retries and a backoff multiplier of 1.0.
     * The parsed reply goes to PreLoadSuccessListener and errors go to ConfigErrorListener.
     */
    public void requestPreLoad(ICommonRequestListener<PreLoadBean> requestListener) {
        PreLoadSuccessListener successListener = new PreLoadSuccessListener(requestListener);
        ConfigErrorListener errorListener = new ConfigErrorListener(requestListener);
        Objects.requireNonNull(positionConfigNetController);
        String url = SdkBootstrap.getSceneParams().isSupportGroupPackages()
                ? positionConfigNetController.getNewUrl(StringDecoder.decode(""))
                : positionConfigNetController.getNewUrl(StringDecoder.decode(""));
        JSONObject json = new JSONObject();
        SecurityNetRequest.requestBuilder(SdkBootstrap.getApplication())
                .Url(url)
                .Json(json)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0F))
                .build()
                .request();
    }


    /**
     * Same request shape as requestPreLoad. On failure the VolleyError is dropped and onFail gets
     * a null message.
     */
    public void fetchProdPosAdIds(final ICommonRequestListener<List<AdProdID2PosAdIDBean>> listener) {
        PositionConfigNetController netController = this.positionConfigNetController;
        AdProdListener successListener = new AdProdListener(listener);
        Response.ErrorListener errorListener = e -> listener.onFail(null);
        Objects.requireNonNull(netController);
        String url = SdkBootstrap.getSceneParams().isSupportGroupPackages()
                ? netController.getNewUrl(StringDecoder.decode(""))
                : netController.getNewUrl(StringDecoder.decode(""));
        JSONObject json = new JSONObject();
        SecurityNetRequest.requestBuilder(SdkBootstrap.getApplication())
                .Url(url)
                .Json(json)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0F))
                .build()
                .request();
    }

    /**
     * A null listener ends the call. A null bean fails with -1. An empty bean is still loaded
     * unchanged if it has a strategy id, and otherwise fails with -1. Only a non-empty bean gets
     * its ad and bid items filled before onConfigLoaded.
     */
    private void dispatchConfigResult(String prodId, String posId, AdConfigListener configListener, PositionConfigBean bean) {
        if (configListener == null) return;
        if (bean == null) {
            configListener.onConfigFailed(-1, StringDecoder.decode(""));
        } else {
            if (bean.isEmpty()) {
                if (!TextUtils.isEmpty(bean.getStgId())) {
                    //位置配置为空但带有策略id时放行
                    configListener.onConfigLoaded(bean);
                } else {
                    configListener.onConfigFailed(-1, StringDecoder.decode(""));
                }
            } else {
                applyBeanToItems(prodId, posId, bean, bean.getAdConfig());
                applyBeanToItems(prodId, posId, bean, bean.getBidConfigs());
                configListener.onConfigLoaded(bean);
            }
        }
    }

    /**
     * Overwrites each item's position fields with the bean's values plus the given product and
     * position ids, so items carry their context when used alone; showLimit becomes maxShowCount.
     * A null list is skipped.
     */
    private void applyBeanToItems(String prodId, String posId, PositionConfigBean bean, ArrayList<PositionConfigItem> list) {
        if (list == null) {
            return;
        }
        for (PositionConfigItem item : list) {
            item.setVAdPosId(bean.getVAdPosId());
            item.setVadPosName(bean.getVadPosName());
            item.setAdProductID(prodId);
            item.setAdPositionID(posId);
            item.setStgId(bean.getStgId());
            item.setStgName(bean.getStgName());
            item.setCrowdId(bean.getCrowdId());
            item.setModuleId(bean.getModuleId());
            item.setModuleName(bean.getModuleName());
            item.setCpAdPosId(bean.getCpAdPosId());
            item.setAdPosName(bean.getAdPosName());
            item.setAdPositionType(bean.getAdPositionType());
            item.setAdPositionTypeName(bean.getAdPositionTypeName());
            item.setMaxShowCount(bean.getShowLimit());
            item.setEcpmLimit(bean.getEcpmLimit());
            item.setMuted(bean.getMuted());
        }
    }

    /** 请求失败时把错误信息交给调用方 */
    static void onFail(ICommonRequestListener listener, VolleyError error) {
        // A null listener is ignored, and a null error is reported with a null message.
        if (listener != null) {
            listener.onFail(error == null ? null : error.getMessage());
        }
    }

    /** 预加载配置的应答解析成 PreLoadBean */
    static final class PreLoadSuccessListener implements Response.Listener<JSONObject> {
        private final ICommonRequestListener<PreLoadBean> listener;

        PreLoadSuccessListener(ICommonRequestListener<PreLoadBean> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            // The whole response object is parsed into one PreLoadBean.
            listener.onSuccess(JSON.parseObject(response.toString(), PreLoadBean.class));
        }
    }

    /** 产品 id 与广告位 id 对照表的应答解析成列表 */
    static final class AdProdListener implements Response.Listener<JSONObject> {
        private final ICommonRequestListener<List<AdProdID2PosAdIDBean>> listener;

        AdProdListener(ICommonRequestListener<List<AdProdID2PosAdIDBean>> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            // Only one field of the response is parsed as the array. org.json's optString yields
            // an empty string, not null, when that field is missing.
            listener.onSuccess(JSON.parseArray(response.optString(StringDecoder.decode("")), AdProdID2PosAdIDBean.class));
        }
    }
}

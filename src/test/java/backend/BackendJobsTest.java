/*
 * Robolectric tests that start a local BackendServer, point the backend.host system property at
 * it, and check that requests built by the app's and the SDK's own request code come back parsed
 * as expected. Each test stores its asynchronous answer in an AtomicReference and waits in await,
 * which idles the main looper so posted callbacks run. Failures are stored as values rather than
 * thrown, so a failed request shows up as a failed cast or assertion. Utils, MMKV and the SDK are
 * initialized before the server starts.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.Utils;
import com.obraren.tool.network.RequestParams;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.AppSwitch;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.data.model.ThemeList;
import com.quavafen.callmodule.repository.ThemeRequestData;
import com.quavafen.callshow.bean.MainTabBean;
import com.quavafen.callshow.main.TabRepository;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.controller.AdConfigController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdConfigListener;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.controller.DeviceActivateNetController;
import com.xm.ark.encode.EncodeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import callshow.common.function.iap.bean.MemberInfo;
import kotlin.Unit;
import unnamed.EventTracker;
import unnamed.WallpaperApi;

/**
 * The app's and the SDK's requests, made by the project's own request code, are answered by the backend stand-in
 * (stubs/backend) that the setting backend.host points at.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendJobsTest {

    private BackendServer server;
    private Application app;

    @Before
    public void startBackend() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        MMKV.initialize(app);
        SdkBootstrap.init(app, SceneAdParams.builder().build());
        server = new BackendServer();
        System.setProperty(BackendServer.HOST_PROPERTY, server.start(0));
        // the app's requests honour a local host in the test environment only
        AppSwitch.setEnabled(true);
    }

    /**
     * Clears the property and the switch before stopping the server, so later tests do not inherit
     * this host or the switch left on.
     */
    @After
    public void stopBackend() throws Exception {
        System.clearProperty(BackendServer.HOST_PROPERTY);
        AppSwitch.setEnabled(false);
        server.stop();
    }

    /**
     * Polls for up to ten seconds; each round runs pending main-looper tasks and then sleeps 20 ms
     * so background threads can deliver. On timeout it returns null, so the caller fails on a null
     * value or an assertion instead of hanging.
     */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result.get();
    }

    /**
     * Adapts an AtomicReference to IResponse: success stores the data, and failure stores an
     * AssertionError naming the code and message, so await stops waiting either way.
     */
    private static IResponse<Object> into(AtomicReference<Object> result) {
        return new IResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                result.set(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                result.set(new AssertionError("failed: " + code + " " + msg));
            }
        };
    }

    @Test
    public void mainTabsComeFromTheBackendInTheirBeans() throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        // fetchTabs takes Kotlin lambdas, so each returns Unit.INSTANCE; on error the stored
        // AssertionError makes the unchecked cast to a list below fail.
        new TabRepository().fetchTabs(tabs -> {
            answer.set(tabs);
            return Unit.INSTANCE;
        }, error -> {
            answer.set(new AssertionError("failed: " + error));
            return Unit.INSTANCE;
        });

        List<String> titles = new ArrayList<>();
        for (MainTabBean tab : (List<MainTabBean>) await(answer)) {
            titles.add(tab.getTitle());
        }
        // Titles and their order come from the server's tab data and are compared through
        // List.toString.
        assertEquals("[Call show, Ringtones, Wallpapers]", titles.toString());
    }

    @Test
    public void themePageOfACategoryComesEncryptedFromTheBackend() throws Exception {
        // the request ThemeDataRepository.requestRealPageTheme sends; its own URL-decoding charset is hidden (""),
        // so the answer is decoded here with the charset the stand-in encodes with
        AtomicReference<Object> answer = new AtomicReference<>();
        // Expected result: page 2 of category 1 holds t4, t5 and t6, and a further page exists.
        EventTracker.createRequest(RequestParams.withPrefix(""),
                EventTracker.toParams(new ThemeRequestData(1, false, 2, 3, 1, 1))).request(into(answer));

        Object data = await(answer);
        // Decoding reverses the server's encoding: decrypt with the public key, URL-decode as
        // UTF-8, then map the JSON onto ThemeList.
        ThemeList page = JSON.parseObject(URLDecoder.decode(EncodeUtils.decryptByPublic(data.toString()), "UTF-8"), ThemeList.class);
        List<String> ids = new ArrayList<>();
        for (ThemeData theme : page.getList()) {
            ids.add(theme.getId());
            assertEquals(1, theme.getCategoryId());
        }
        assertEquals("[t4, t5, t6]", ids.toString());
        assertEquals(2, page.getCurrPage());
        assertTrue(page.getHasNext());
        // Video URLs start with this server's url, which shows the media links come from the test
        // server.
        assertTrue(page.getList().get(0).getVideoUrl().startsWith(server.url()));
    }

    @Test
    public void ringtoneListIsAPageOfTheCatalog() throws Exception {
        // the request RingtoneViewModel.loadRingtoneItems sends; its params go out under one hidden key (the last, the
        // position, wins), so the stand-in can only answer the first page of its first category
        AtomicReference<Object> answer = new AtomicReference<>();
        WallpaperApi.requestWallpaperList(10, false, 2, 5, 18, 12, into(answer));

        // A total of 7 with first id t1 describes the server's first page of its first category.
        ThemeList page = JSON.parseObject(URLDecoder.decode(EncodeUtils.decryptByPublic(await(answer).toString()), "UTF-8"), ThemeList.class);
        assertEquals(1, page.getCurrPage());
        assertEquals(7, page.getTotal());
        assertEquals("t1", page.getList().get(0).getId());
    }

    /**
     * Sends the member-info request with an explicit markId; a failure stores the error code
     * string, so the cast to MemberInfo fails and the test errors.
     */
    private static MemberInfo fetchMemberInfo(String markId) throws InterruptedException {
        AtomicReference<Object> answer = new AtomicReference<>();
        RequestParams.createBody(RequestParams.withPrefix("tool-flow-service/api/payMember/getPayMemberInfo"))
                .withParam("markId", markId).request(new IResponse<MemberInfo>() {
                    @Override
                    public void onSuccess(MemberInfo info) {
                        answer.set(info);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        answer.set(code);
                    }
                });
        return (MemberInfo) await(answer);
    }

    @Test
    public void memberInfoSaysNotAMemberUntilTheBackendIsToldOtherwise() throws Exception {
        // the request MemberManager.fetchMemberInfo sends; its own mark of the device needs the app's DataService,
        // which this build can't find (its provider path is hidden), so the test gives the mark
        assertFalse(fetchMemberInfo("SEC-device-1").getIsMember());

        // Member state lives in the server instance, so the second fetch sees the change made
        // between the two calls.
        server.setMember("SEC-device-1", true);
        assertTrue(fetchMemberInfo("SEC-device-1").getIsMember());
    }

    @Test
    public void deviceActivationIsAttributedToTheAdClickTheBackendHeardOf() throws Exception {
        // The ANDROID_ID is written to Robolectric's settings and then read back through
        // Machine.getAndroidId, so the click is recorded under the id the SDK itself reports.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        String androidId = com.xm.ark.base.utils.device.Machine.getAndroidId(app);
        server.recordAdClick(androidId, "channel-7");
        AtomicReference<Object> answer = new AtomicReference<>();

        // Success and failure both store into answer; a failure value will not parse as a
        // DeviceActivateBean with these fields and fails the assertions.
        new DeviceActivateNetController(app).postDeviceInfo(answer::set, answer::set);

        // Because a click for this device was recorded before the post, activation is expected to
        // be attributed to channel-7 and not marked as a natural install.
        DeviceActivateBean bean = JSON.parseObject(await(answer).toString(), DeviceActivateBean.class);
        assertEquals("channel-7", bean.activityChannel);
        assertFalse(bean.isNatureChannel);
        assertTrue(bean.isAttributionSuccess);
    }

    @Test
    public void adPositionConfigComesAsProtobufFromTheBackend() throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        // Failure stores "code message" as a string, which the cast to PositionConfigBean below
        // rejects.
        AdConfigController.getInstance(app).loadPositionConfig("prod", "1001", "session", new AdConfigListener() {
            @Override
            public void onConfigLoaded(PositionConfigBean bean) {
                answer.set(bean);
            }

            @Override
            public void onConfigFailed(int code, String errorMsg) {
                answer.set(code + " " + errorMsg);
            }
        });

        PositionConfigBean bean = (PositionConfigBean) await(answer);
        assertNotNull(bean);
        // The stgId echoes the requested "1001", and entry order matters: the first ad config must
        // be csj-splash-1 and the second must be on platform GDT.
        assertEquals("stg-1001", bean.getStgId());
        assertEquals("csj-splash-1", bean.getAdConfig().get(0).getAdId());
        assertEquals("GDT", bean.getAdConfig().get(1).getAdPlatform());
    }
}

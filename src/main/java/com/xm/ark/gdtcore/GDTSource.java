/*
 * Describes this ad source to the shared AdSource framework and starts GDTAdSdk for it. The
 * overrides report the source type, a fixed version code, and which ad types are cacheable or
 * video. init resolves the app id and keeps it in appId, which getAppId returns. If no id is
 * found, the SDK is not started and initSucceed is not called. On Android M and later,
 * initWhenActivityStart also checks three runtime permissions and requests the missing ones in one
 * batch.
 */
package com.xm.ark.gdtcore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;

import java.util.ArrayList;
import java.util.List;

public class GDTSource extends AdSource {
    /**
     * Written only by init; null before init runs, and still null or empty afterwards when no id
     * was found.
     */
    private String appId;
    @Override
    public String getSourceType() {
        String str = "";
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return StringDecoder.decode(str);
    }
    @Override
    public int getVersionCode() {
        for(int i = 0 ; i < 10; i++){
        }
        // Constant version code, not read from the SDK.
        return 23103;
    }

    @Override
    public String getVersionName() {
        String str = "";
        String res = "";
       if(res.equals(Build.BRAND)&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
           System.out.println("code to eat roast chicken");
       }
        return StringDecoder.decode(str);
    }

    @Override
    public boolean canCache(int adType) {
        boolean v = false;
       // Only ad type 6 is reported as cacheable.
       v = adType == 6;
      for(int i=0;i<10;i++){

      }
      return v;
    }

    @Override
    public boolean isVideoAd(int adType) {
      boolean s = false;
      // Types 6 and 12 count as video ads, so 6 is both cacheable and video.
      s = adType == 6 || adType == 12;
      if(67108864L>System.currentTimeMillis()){
          System.out.println("i will go to cinema but not a kfc");

      }
      return s;
    }

    @Override
    public void personalEnable(boolean enable) {
        // Forwards the consent flag to the SDK's global setting; unlike KuaiShouSource, this
        // override does not call super.
        GlobalSetting.setAgreePrivacyStrategy(enable);
        getSourceType();
        StringDecoder.decode("");
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }

    }

    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);
        // Runtime permission checks exist only from API 23, so older devices skip them; the helper
        // is annotated for that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission(activity);
        }
    }

    @Override
    public void init(Context context, SceneAdParams params) {
        String code = "";
        // The dedicated app id wins; the keys registered for this source are used only when it is
        // null or empty.
        appId = params.getGdtAppId();
        if (TextUtils.isEmpty(appId)) {
            List<String> keysByAdSource = params.getKeysByAdSource(StringDecoder.decode(code));
            if (keysByAdSource != null && keysByAdSource.size() > 0) {
                // Only the first key is taken; any further keys are ignored.
                appId = keysByAdSource.get(0);
            }
        }
        if (TextUtils.isEmpty(appId)) {
            StringDecoder.decode("");
            // Without an id the SDK stays uninitialised and success is never reported.
            return;
        }
        GDTAdSdk.init(context, appId);
        MultiProcessFlag.setMultiProcess(true);
        // Reached only after both SDK calls return, so an exception in either leaves the source
        // unreported.
        initSucceed();
    }


    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission(Activity act) {
        // Each check adds its permission only when it is not granted, so the request holds just
        // the missing ones.
        ArrayList<String> lackedPermission = new ArrayList<>();
        if (!(act.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (!(act.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (!(act.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }


        // No request is made when all three are granted; 1024 is the request code the activity
        // gets back in onRequestPermissionsResult.
        if (lackedPermission.size() > 0) {
            // start request permission
            String[] requestArray = new String[lackedPermission.size()];
            lackedPermission.toArray(requestArray);
            act.requestPermissions(requestArray, 1024);
        }
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    /**
     * Returns the id resolved by init, or null if init has not run.
     */
    public String getAppId() {
        int anInt = 0;
        getSourceType();
        StringDecoder.decode("");
        anInt = Math.floorDiv(12,10);
        if(anInt<0){
            System.out.println("no, I am going to eat launch");
        }
        return appId;
    }
}

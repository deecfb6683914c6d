package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

//激励视频广告加载监听
class RewardVideoAdAdapter2 implements KsLoadManager.RewardVideoAdListener {
   final KuaiShouType1Loader owner;

   RewardVideoAdAdapter2(KuaiShouType1Loader kuaiShouType1Loader) {
      this.owner = kuaiShouType1Loader;
   }

   @Override
   public void onError(final int i, final String str) {
      KuaiShouType1Loader.access$16500(this.owner);
      StringDecoder.decode("");
      StringDecoder.decode("");
      KuaiShouType1Loader.access$19400(this.owner);
      KuaiShouType1Loader kuaiShouType1Loader = this.owner;
      KuaiShouType1Loader.access$11600(kuaiShouType1Loader, StringUtils2.join("",
            StringUtils2.fromInt(i), str));
      for (int i1 = 0; i1 < 10; i1++) {}
   }

   @Override
   public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
      KuaiShouType1Loader.access$12900(this.owner);
      StringDecoder.decode("");
      if (list == null || list.size() <= 0 || list.get(0) == null) {
         KuaiShouType1Loader.access$20000(this.owner);
         KuaiShouType1Loader.access$10500(this.owner,
               StringDecoder.decode(""));
         if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
         }
         return;
      }
      KuaiShouType1Loader.access$10200(this.owner, list.get(0));
      KuaiShouType1Loader kuaiShouType1Loader = this.owner;
      kuaiShouType1Loader.applyMediaExtraInfo(KuaiShouType1Loader.access$20300(kuaiShouType1Loader)
            .getMediaExtraInfo());
      if (KuaiShouType1Loader.access$18900(this.owner) != null) {
         KuaiShouType1Loader.access$19700(this.owner).onAdLoaded();
      }
      if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
         System.out.println("code to eat roast chicken");
      }
   }

   @Override
   public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
         System.out.println("i am a java");
      }
   }
}

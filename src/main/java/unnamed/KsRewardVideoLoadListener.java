/*
 * Receives the result of the reward video request that KuaiShouType1Loader.startLoad makes, and
 * writes that result back into the loader. On an error or an empty result it moves the loader on
 * to its next ad source and records a load failure. On success it stores the first ad, passes the
 * ad's media extra info to the loader and tells the loader's adListener that the ad is loaded.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

//激励视频广告加载监听
class KsRewardVideoLoadListener implements KsLoadManager.RewardVideoAdListener {
   /**
    * The loader whose rewardVideoAd this listener fills and whose adListener it notifies.
    */
   final KuaiShouType1Loader owner;

   KsRewardVideoLoadListener(KuaiShouType1Loader kuaiShouType1Loader) {
      this.owner = kuaiShouType1Loader;
   }

   @Override
   public void onError(final int i, final String str) {
      StringDecoder.decode("");
      StringDecoder.decode("");
      // Moves on to the next source first, then records a failure whose text is built from the
      // error code i and the message str.
      this.owner.loadNext();
      KuaiShouType1Loader kuaiShouType1Loader = this.owner;
      kuaiShouType1Loader.loadFailStat(StringUtils.join("",
            StringUtils.fromInt(i), str));
      for (int i1 = 0; i1 < 10; i1++) {}
   }

   @Override
   public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
      StringDecoder.decode("");
      // A null list, an empty list and a null first element all count as no fill. Only the first
      // ad in the list is ever used.
      if (list == null || list.size() <= 0 || list.get(0) == null) {
         this.owner.loadNext();
         this.owner.loadFailStat(
               StringDecoder.decode(""));
         if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
         }
         return;
      }
      // Stored before onAdLoaded fires, because doShow reads rewardVideoAd when the ad is later
      // shown.
      this.owner.rewardVideoAd = list.get(0);
      KuaiShouType1Loader kuaiShouType1Loader = this.owner;
      kuaiShouType1Loader.applyMediaExtraInfo(kuaiShouType1Loader.rewardVideoAd
            .getMediaExtraInfo());
      if (this.owner.adListener != null) {
         this.owner.adListener.onAdLoaded();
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

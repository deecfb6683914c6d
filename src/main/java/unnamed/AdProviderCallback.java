package unnamed;

/**
 * AdProvider.loadAd 的回调
 */
public interface AdProviderCallback {
}

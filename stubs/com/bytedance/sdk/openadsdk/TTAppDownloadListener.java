// Stand-in for the Pangle (CSJ) ad SDK (com.bytedance.sdk.openadsdk), which no registry serves:
// the listener an ad takes for app downloads; the placeholder ads download nothing and never call it.
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
}

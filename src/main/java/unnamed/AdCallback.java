package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Lets an implementer set up ads given a context and a refresh layout.
 */
public interface AdCallback {
    void onAdInit(@NonNull Context context, @NonNull RefreshLayout refreshLayout);
}

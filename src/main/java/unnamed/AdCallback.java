package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface AdCallback {
    void onAdInit(@NonNull Context context, @NonNull RefreshLayout refreshLayout);
}

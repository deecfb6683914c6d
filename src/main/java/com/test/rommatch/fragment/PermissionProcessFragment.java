/*
 * Fragment showing a list of all permissions and a progress bar whose width and text follow how
 * many are granted. onCreate loads the list, onCreateView inflates a layout chosen by
 * PermissionManager's type id, counts granted entries, binds the adapter and draws the first
 * progress. updatePermissionState later changes one entry and redraws. grantedCount and
 * lastProgress are shared between the counting and drawing steps, so the bar only grows while some
 * permissions remain ungranted.
 */
package com.test.rommatch.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.imusic.ringshow.accessibilitysuper.adapter.PermissionProgressAdapter;
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.RomPermissionUtils;
import com.test.rommatch.util.PermissionManager;

import java.util.List;

import unnamed.EventTracker;

public class PermissionProcessFragment extends Fragment {
    private static final String ARG_KEY_1 = StringDecoder.decode("");
    private static final String ARG_KEY_2 = StringDecoder.decode("");
    /**
     * Recomputed from zero by refreshGrantedCount before each progress update.
     */
    private int grantedCount;
    /**
     * Highest granted count already drawn; an equal or lower count leaves the bar untouched.
     */
    private int lastProgress;
    private PermissionProgressAdapter progressAdapter;
    /**
     * Full bar width in pixels for 233 dp, computed once in the constructor from the application
     * context.
     */
    private int progressBarWidth;
    private ImageView progressForeground;
    private TextView progressText;
    private List<AutoPermission> permissions;
    private RecyclerView permissionRecyclerView;

    public PermissionProcessFragment() {
        this.progressBarWidth = EventTracker.dpToPx(PermissionManager.getInstance().getAppContext(), 233);
    }

    /**
     * Recounts, then redraws. While some entries remain ungranted, the bar and text change only
     * when the count exceeds lastProgress; e.g. 3 of 5 granted gives ratio 0.6, a width of 0.6
     * times progressBarWidth and 60 in the text. With an empty list the second branch runs, and
     * the float division gives NaN, which the int cast turns into 0.
     */
    private void updateProgress() {
        refreshGrantedCount();
        if (this.grantedCount < this.permissions.size() && this.grantedCount > this.lastProgress) {
            this.lastProgress = this.grantedCount;
            float ratio = (this.grantedCount * 1.0f) / this.permissions.size();
            this.permissions.size();
            int i = (int) (ratio * this.progressBarWidth);
            this.progressForeground.getLayoutParams().width = i;
            this.progressForeground.requestLayout();
            // The prefix depends on whether the ratio reaches 0.6, and the percentage is
            // truncated, so 2 of 3 shows 66.
            this.progressText.setText(Html.fromHtml((ratio >= 0.6f ? StringDecoder.decode("") : StringDecoder.decode("")) + StringDecoder.decode("") + EventTracker.getDisplayName(PermissionManager.getInstance().getTypeId()) + StringDecoder.decode("") + ((int) (ratio * 100.0f)) + StringDecoder.decode("")));
            return;
        }
        // Reached once every entry is granted; only the text is set, and the bar keeps its last
        // drawn width.
        if (this.grantedCount >= this.permissions.size()) {
            float ratio = (this.grantedCount * 1.0f) / this.permissions.size();
            this.progressText.setText(Html.fromHtml((ratio >= 0.6f ? StringDecoder.decode("") : StringDecoder.decode("")) + StringDecoder.decode("") + EventTracker.getDisplayName(PermissionManager.getInstance().getTypeId()) + StringDecoder.decode("") + ((int) (ratio * 100.0f)) + StringDecoder.decode("")));
        }
    }

    public static PermissionProcessFragment newInstance(String str, String str2) {
        PermissionProcessFragment permissionProcessFragment = new PermissionProcessFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_KEY_1, null);
        bundle.putString(ARG_KEY_2, null);
        permissionProcessFragment.setArguments(bundle);
        return permissionProcessFragment;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The list must be loaded here, because onCreateView counts and displays it.
        this.permissions = RomPermissionUtils.getAllPermissions();
        if (getArguments() != null) {
            getArguments().getString(ARG_KEY_1);
            getArguments().getString(ARG_KEY_2);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The layout depends on PermissionManager's type id and must contain the list, foreground
        // image and progress text ids looked up below.
        View inflate = layoutInflater.inflate(EventTracker.getProgressLayout(PermissionManager.getInstance().getTypeId()), viewGroup, false);
        this.permissionRecyclerView = (RecyclerView) inflate.findViewById(R.id.permissionopenprogress_list);
        this.progressForeground = (ImageView) inflate.findViewById(R.id.iv_progress_foreground);
        this.progressText = (TextView) inflate.findViewById(R.id.tv_progress);
        // Counts before the adapter is built, so granted entries already carry state 1 when first
        // bound.
        refreshGrantedCount();
        this.permissionRecyclerView.setLayoutManager(new LinearLayoutManager(this.permissionRecyclerView.getContext()));
        PermissionProgressAdapter permissionProgressAdapter = new PermissionProgressAdapter(this.permissions);
        this.progressAdapter = permissionProgressAdapter;
        this.permissionRecyclerView.setAdapter(permissionProgressAdapter);
        updateProgress();
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Type 1 always counts as granted; other types count when PermissionChecker2 returns 3.
     * Counted entries get state 1, and the others keep whatever state they had.
     */
    private void refreshGrantedCount() {
        this.grantedCount = 0;
        for (AutoPermission autoPermission : this.permissions) {
            if (autoPermission.getType() == 1) {
                this.grantedCount++;
                autoPermission.setState(1);
            } else {
                int state = PermissionChecker2.checkPermission(PermissionManager.getInstance().getAppContext(), autoPermission.getType(), 1);
                if (state == 3) {
                    autoPermission.setState(1);
                    this.grantedCount++;
                }
            }
        }
    }

    public void updatePermissionState(int i, int i2) {
        // Changes sent while the fragment is hidden are dropped; the next recount checks the
        // system again instead.
        if (!isVisible()) {
            return;
        }
        // Only the first entry with the matching type is changed; an unknown type changes nothing
        // and skips the redraw.
        for (int i3 = 0; i3 < this.permissions.size(); i3++) {
            AutoPermission autoPermission = this.permissions.get(i3);
            if (autoPermission.getType() == i) {
                autoPermission.setState(i2);
                this.progressAdapter.notifyItemChanged(i3);
                updateProgress();
                return;
            }
        }
    }

    /**
     * Each lifecycle override calls super first, then reports the event to the analytics fragment
     * tracker.
     */
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}

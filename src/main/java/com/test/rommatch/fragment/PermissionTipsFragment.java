/*
 * Fragment showing permission tips with two buttons: one asks the host PermissionListActivity to
 * refresh its permissions, the other finishes the host activity. Both clicks and the lifecycle
 * events are reported to the analytics tracker.
 */
package com.test.rommatch.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;

public class PermissionTipsFragment extends Fragment {
    /**
     * Bundle keys shared by newInstance and onCreate, so the writer and the reader use the same
     * constants.
     */
    private static final String ARG_KEY_1 = StringDecoder.decode("QVJFV10C");
    private static final String ARG_KEY_2 = StringDecoder.decode("QVJFV10B");

    public PermissionTipsFragment() {
    }

    public static PermissionTipsFragment newInstance(String str, String str2) {
        PermissionTipsFragment permissionTipsFragment = new PermissionTipsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_KEY_1, null);
        bundle.putString(ARG_KEY_2, null);
        permissionTipsFragment.setArguments(bundle);
        return permissionTipsFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Arguments are absent when the fragment is made with the plain constructor instead of
        // newInstance.
        if (getArguments() != null) {
            getArguments().getString(ARG_KEY_1);
            getArguments().getString(ARG_KEY_2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_permission_tips, viewGroup, false);
        inflate.findViewById(R.id.start_permission_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The host is cast to PermissionListActivity without a check; a detached fragment
                // does nothing here but still records the click.
                if (PermissionTipsFragment.this.getActivity() != null) {
                    ((PermissionListActivity) PermissionTipsFragment.this.getActivity()).refreshPermissions();
                }
                // The click is reported after the action, whether or not an activity was attached.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        inflate.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Closing finishes the whole host activity, not just this fragment.
                if (PermissionTipsFragment.this.getActivity() != null) {
                    PermissionTipsFragment.this.getActivity().finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return inflate;
    }

    /**
     * As in the other overrides below, super runs before the analytics tracker is notified.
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

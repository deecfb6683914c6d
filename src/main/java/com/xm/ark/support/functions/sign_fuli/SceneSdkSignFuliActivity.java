/*
 * Screen that hosts a SceneSdkSignFragment under a white status bar and a titled action bar.
 * onCreate reads an optional SceneAdPath from the intent extras, creates a new one if none is
 * usable, and sets its activity source. It then hands the path and a start-from string to the
 * fragment before adding the fragment to the container.
 */
package com.xm.ark.support.functions.sign_fuli;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.FragmentTransaction;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.sign_fuli.fragment.SceneSdkSignFragment;
import com.xm.ark.utils.StatusBarUtil;
import com.quavafen.callmodule.ui.view.CommonActionBar;

public class SceneSdkSignFuliActivity extends BaseActivity {

    private static final String title = StringDecoder.decode("");

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBar(this, true, Color.WHITE, Color.parseColor(StringDecoder.decode("")));
        setContentView(R.layout.activity_scene_sdk_sign_fuli);

        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            final Parcelable extra = bundle.getParcelable(StringDecoder.decode(""));
            if (extra instanceof SceneAdPath) {
                adPath = (SceneAdPath) extra;
            }
        }

        // A missing bundle, a missing extra or an extra of another type all leave adPath null, so
        // a new path is made here. The setActivitySource call then replaces any source the caller
        // sent.
        if (adPath == null) {
            adPath = new SceneAdPath();
        }
        adPath.setActivitySource(StringDecoder.decode(""));

        StatusBarUtil.setFadeStatusBarHeight(getApplicationContext(), findViewById(R.id.sign_fuli_fade_status));
        final CommonActionBar actionBar = findViewById(R.id.sign_fuli_actionbar);
        actionBar.setTitle(title);
        actionBar.setBackButtonOnClickListener(new BackClickListener(this));
        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        final SceneSdkSignFragment fragment = SceneSdkSignFragment.newInstance();
        fragment.setIsHideStatusBar(false);
        // getStringExtra returns null when the extra is absent; only a null intent gives an empty
        // string here.
        fragment.setStartFrom(getIntent() != null ? getIntent().getStringExtra(StringDecoder.decode("")) : "");
        fragment.setAdPath(adPath);
        fragmentTransaction.add(R.id.sign_fuli_container, fragment);
        // commitAllowingStateLoss lets the add go ahead even after the state has been saved, but
        // the transaction may then be lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private SceneAdPath adPath;
}

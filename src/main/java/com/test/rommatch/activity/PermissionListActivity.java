/*
 * Hosts the permission flow, with a list page, a tips page and a progress page stacked in one
 * container and switched by show and hide. onCreate reads the intent: either a list of
 * AutoPermission items or a page type, plus a restart flag and a guide flag. It then reuses
 * restored fragments or adds all three, with only the list shown. refreshPermissions resets the
 * list, starts repair and switches to the progress page half a second later. A static flag records
 * whether the screen is resumed, and finish clears the session and re-enables PermissionManager.
 */
package com.test.rommatch.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.IntentExtras;
import com.test.rommatch.fragment.PermissionListFragment;
import com.test.rommatch.fragment.PermissionProcessFragment;
import com.test.rommatch.fragment.PermissionTipsFragment;
import com.test.rommatch.util.PermissionManager;
import com.test.rommatch.util.ToastUtil;

import java.util.ArrayList;

import unnamed.EventTracker;
import unnamed.SessionManager;

public class PermissionListActivity extends AppCompatActivity {

    /**
     * Intent extra keys for the permission list and the page type, resolved once when the class
     * loads.
     */
    private static final String extraAppListKey = StringDecoder.decode("");
    private static final String extraPageKey = StringDecoder.decode("");

    private PermissionListFragment listFragment;
    private PermissionTipsFragment tipsFragment;
    private PermissionProcessFragment processFragment;

    public static boolean isVisibleToUser = false;

    private boolean isFromGuide;
    private boolean isNotRestartRequired;

    private int pageType = 0;


    /**
     * Static, so it is shared by all instances and reflects the last lifecycle call of any of
     * them; it starts true before any instance runs.
     */
    private static boolean isResumed = true;

    public static boolean isScreenResumed(){
        return isResumed;
    }


    /**
     * Every exit, including back, clears the session and sets PermissionManager enabled again
     * before closing.
     */
    public void finish() {
        SessionManager.getInstance().clearSession();
        PermissionManager.setEnabled(true);
        super.finish();
    }

    /**
     * Forwards finished and unfinished counts to the progress page; does nothing if that fragment
     * does not exist yet.
     */
    public void updateProcess(int finishedCount, int unfinishedCount){
        if(this.processFragment != null){
            this.processFragment.updatePermissionState(finishedCount, unfinishedCount);
        }
    }

    public void showProcessFragment(){
        // Uses all three fragment fields without null checks, so it must only be called after
        // onCreate has set them; commitAllowingStateLoss lets it run after state is saved, at the
        // cost that the switch may be lost on restore.
        this.getSupportFragmentManager().beginTransaction()
                .hide(this.listFragment)
                .hide(this.tipsFragment)
                .show(this.processFragment)
                .commitAllowingStateLoss();
    }


    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        // Back always reports RESULT_OK with the not-restart-required flag set to false, whatever
        // flag the intent carried.
        data.putExtra(IntentExtras.KEY_NOT_RESTART_REQUIRED, false);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private ArrayList<AutoPermission> autoPermissions = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_permission_list);


        // The activity itself is given as the context only when PermissionManager has none yet.
        if(PermissionManager.getInstance().getAppContext() == null){
            PermissionManager.setAppContext(this);
        }


        isFromGuide = this.getIntent().getBooleanExtra(StringDecoder.decode(""), false);

        ArrayList<AutoPermission> autoPermissionList = this.getIntent().getParcelableArrayListExtra(extraAppListKey);
        // When the list extra is present the page type stays 0; the page type is read only when no
        // list is passed.
        if(autoPermissionList != null){
            this.autoPermissions.clear();
            this.autoPermissions.addAll(autoPermissionList);
        }else{
            this.pageType = this.getIntent().getIntExtra(extraPageKey, 0);
        }

        // Defaults to true when the extra is absent.
        isNotRestartRequired = this.getIntent().getBooleanExtra(IntentExtras.KEY_NOT_RESTART_REQUIRED, true);


        // 重建时取回已恢复的三个页面
        for (Fragment fragment : this.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PermissionListFragment) {
                this.listFragment = (PermissionListFragment) fragment;
            } else if (fragment instanceof PermissionTipsFragment) {
                this.tipsFragment = (PermissionTipsFragment) fragment;
            } else if (fragment instanceof PermissionProcessFragment) {
                this.processFragment = (PermissionProcessFragment) fragment;
            }
        }

        // Whether all three pages are created depends only on the list page; after recreation the
        // three were added together, so they come back together.
        if(this.listFragment == null){

            // Example: no list extra and page type 3 gives newInstanceForType(3, flag); with
            // neither extra, pageType is 0 and the list page gets an empty list.
            if(this.pageType != 0){
                this.listFragment = PermissionListFragment.newInstanceForType(this.pageType, isNotRestartRequired);
            }else{
                this.listFragment = PermissionListFragment.newInstance(this.autoPermissions, isNotRestartRequired);
            }

            this.tipsFragment = PermissionTipsFragment.newInstance(null, null);

            this.processFragment = PermissionProcessFragment.newInstance(null, null);

            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction
                    .add(R.id.content_layout, this.listFragment)
                    .add(R.id.content_layout, this.tipsFragment)
                    .add(R.id.content_layout, this.processFragment)
                    .show(this.listFragment)
                    .hide(this.processFragment)
                    .hide(this.tipsFragment)
                    .commitAllowingStateLoss();
        }

        EventTracker.trackEvent(StringDecoder.decode(""), "");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause so isScreenResumed already reports false during the pause.
        isResumed = false;
        super.onPause();
        getClass().getSimpleName();
        StringDecoder.decode("");
    }

    @Override
    protected void onRestart() {
        isResumed = true;
        super.onRestart();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
    }

    @Override
    protected void onResume() {
        isResumed = true;
        super.onResume();
        this.getClass().getSimpleName();
        StringDecoder.decode("");

        // Any pending toasts are dropped when the screen comes back.
        ToastUtil.cancelAll();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public boolean isFromGuide(){
        return isFromGuide;
    }

    public void showListFragment(){
        this.getSupportFragmentManager().beginTransaction()
                .show(this.listFragment)
                .hide(this.tipsFragment)
                .hide(this.processFragment)
                .commitAllowingStateLoss();
    }

    public void refreshPermissions(){
        // Does nothing before the list page exists; otherwise it resets its state and starts
        // repair right away.
        if(this.listFragment != null){
            this.listFragment.resetState();
            this.listFragment.startRepair();

            // A new Handler on the calling thread delays the switch to the progress page by 500
            // ms; it is not cancelled on destroy, so the runnable checks the activity itself.
            new Handler().postDelayed(new RefreshRunnable(this), 500L);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /** 开始修复半秒后转到修复进度页 */
    static final class RefreshRunnable implements Runnable {
        private final PermissionListActivity activity;

        RefreshRunnable(PermissionListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Skips the switch if finish() was called during the delay, for example by back
            // pressed within the half second.
            if (!activity.isFinishing()) {
                activity.showProcessFragment();
            }
        }
    }
}

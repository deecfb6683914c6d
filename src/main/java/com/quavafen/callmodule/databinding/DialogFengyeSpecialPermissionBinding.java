/*
 * Exposes the views of dialog_fengye_special_permission, whose root is a LinearLayout, as public
 * final fields. The static inflate is the single entry point. It inflates the layout detached,
 * then looks up eight ids in order: banner, close, two permission rows, two open-permission
 * labels, tip and title. If all are present, the private constructor stores the root and the
 * exposed views. Otherwise the first missing id is turned into its resource name and thrown in a
 * NullPointerException.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecryptor;

/**
 * Root view: android.widget.LinearLayout
 * Layout resource: R.layout.dialog_fengye_special_permission
 */
public final class DialogFengyeSpecialPermissionBinding implements ViewBinding {

    /**
     * The inflated root. getRoot returns it, and it is non-null for every constructed binding.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llFlowPermission;

    @NonNull
    public final TextView tvOpenFlowPermission;

    @NonNull
    public final TextView tvOpenSystemPermission;

    @NonNull
    public final TextView tvTip;

    /**
     * Reached only from inflate once all eight lookups have returned non-null views. The fields
     * are assigned here and nowhere else.
     */
    private DialogFengyeSpecialPermissionBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull ImageView ivBanner,
            @NonNull ImageView ivClose,
            @NonNull LinearLayout llFlowPermission,
            @NonNull LinearLayout llSystemPermission,
            @NonNull TextView tvOpenFlowPermission,
            @NonNull TextView tvOpenSystemPermission,
            @NonNull TextView tvTip,
            @NonNull TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.ivClose = ivClose;
        this.llFlowPermission = llFlowPermission;
        this.tvOpenFlowPermission = tvOpenFlowPermission;
        this.tvOpenSystemPermission = tvOpenSystemPermission;
        this.tvTip = tvTip;
    }

    /**
     * Returns the detached root from inflate; attaching it to a window or container is left to the
     * caller.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogFengyeSpecialPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false makes inflate return the layout's own root rather
        // than a container it was added to.
        View rootView = inflater.inflate(R.layout.dialog_fengye_special_permission, null, false);
        int id;
        // Any null lookup breaks out of this labeled block and skips the return. id keeps the
        // failing id for the error message that follows.
        missingId:
        {
            // If iv_banner is missing, the first check breaks at once with id set to
            // R.id.iv_banner, and no later view is looked up.
            id = R.id.iv_banner;
            ImageView ivBanner = rootView.findViewById(id);
            if (ivBanner == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_flow_permission;
            LinearLayout llFlowPermission = rootView.findViewById(id);
            if (llFlowPermission == null) {
                break missingId;
            }

            id = R.id.ll_system_permission;
            LinearLayout llSystemPermission = rootView.findViewById(id);
            if (llSystemPermission == null) {
                break missingId;
            }

            id = R.id.tv_open_flow_permission;
            TextView tvOpenFlowPermission = rootView.findViewById(id);
            if (tvOpenFlowPermission == null) {
                break missingId;
            }

            id = R.id.tv_open_system_permission;
            TextView tvOpenSystemPermission = rootView.findViewById(id);
            if (tvOpenSystemPermission == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // All eight views were found. The cast fails with ClassCastException if the layout's
            // root is not a LinearLayout.
            return new DialogFengyeSpecialPermissionBinding(
                    (LinearLayout) rootView,
                    ivBanner,
                    ivClose,
                    llFlowPermission,
                    llSystemPermission,
                    tvOpenFlowPermission,
                    tvOpenSystemPermission,
                    tvTip,
                    tvTitle
            );
        }
        // Maps the failing numeric id back to its name, such as one of the form package:id/tv_tip
        // for a missing tip view.
        String missingId = rootView.getResources().getResourceName(id);
        // The thrown message ends with the missing view's resource name, which points to the
        // layout that needs the view.
        throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
    }

}

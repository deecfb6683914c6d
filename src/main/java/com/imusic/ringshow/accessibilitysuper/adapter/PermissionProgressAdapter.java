/*
 * Lists permissions on the fix progress screen, one row each with an icon, a title and a state
 * marker. The list is held by reference and not copied, so changes to it or to its items show only
 * after the adapter is notified.
 */
package com.imusic.ringshow.accessibilitysuper.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;

import java.util.List;

/**
 * 修复进度里的权限列表: 每项的图标、名称与状态 (1 已开启, 2 修复中, 其余未开启)
 */
public class PermissionProgressAdapter extends RecyclerView.Adapter<PermissionProgressAdapter.Holder> {

    private final List<AutoPermission> permissions;

    public PermissionProgressAdapter(List<AutoPermission> permissions) {
        this.permissions = permissions;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_permission_progress, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AutoPermission permission = permissions.get(position);
        // A resource id of 0 names no resource, so setImageResource is skipped and the row's image
        // is left as it was.
        if (permission.getIconRes() != 0) {
            holder.icon.setImageResource(permission.getIconRes());
        }
        holder.title.setText(permission.getTitle());
        // State 2 swaps the mark for the fixing spinner. Otherwise state 1 shows the checked mark,
        // and any other value, such as 0, shows the unchecked one.
        boolean fixing = permission.getState() == 2;
        holder.fixing.setVisibility(fixing ? View.VISIBLE : View.GONE);
        holder.state.setVisibility(fixing ? View.GONE : View.VISIBLE);
        // The mark's image is set even while it is hidden, so it is already correct when a row
        // leaves state 2.
        holder.state.setImageResource(permission.getState() == 1 ? R.mipmap.ic_radiobutton_check : R.mipmap.ic_radiobutton_uncheck);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, so onBindViewHolder is never asked for one.
        return permissions == null ? 0 : permissions.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final View fixing;
        final ImageView state;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_permission_icon);
            title = itemView.findViewById(R.id.tv_permission_title);
            fixing = itemView.findViewById(R.id.pb_permission_fixing);
            state = itemView.findViewById(R.id.iv_permission_state);
        }
    }
}

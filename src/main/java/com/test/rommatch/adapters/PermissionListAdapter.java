/*
 * Binds AutoPermission items to rows that show an icon, a title and one of three state marks. A
 * row gets a click handler only when the adapter is openable and the item is not granted. The
 * handler reads onOpenClickListener at click time, so a listener set after binding still receives
 * clicks. The list is held by reference, so the owner updates states in place and then calls
 * notifyDataSetChanged.
 */
package com.test.rommatch.adapters;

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
 * 权限列表: 图标、名称和状态 (1 已开启, 2 正在开启, 其他未开启); openable 时未开启的一项可点开去修复
 */
public class PermissionListAdapter extends RecyclerView.Adapter<PermissionListAdapter.Holder> {

    /**
     * This is the caller's own list, not a copy; a null list shows as empty.
     */
    private final List<AutoPermission> permissions;
    private final boolean openable;
    private OnOpenClickListener onOpenClickListener;

    public PermissionListAdapter(List<AutoPermission> permissions, boolean openable) {
        this.permissions = permissions;
        this.openable = openable;
    }

    public void setOnOpenClickListener(OnOpenClickListener listener) {
        this.onOpenClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_permission_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AutoPermission permission = permissions.get(position);
        holder.icon.setImageResource(permission.getIconRes());
        holder.title.setText(permission.getTitle());
        int state = permission.getState();
        // Exactly one mark is visible: state 1 shows ok, state 2 shows opening, and any other
        // value, such as 0 or 3, shows open.
        holder.ok.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        holder.opening.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        holder.open.setVisibility(state != 1 && state != 2 ? View.VISIBLE : View.GONE);
        // Holders are reused, so the else branch must clear the listener. Otherwise a row first
        // bound to an unopened item would stay clickable after being rebound to a granted one.
        // Rows in state 2 remain clickable.
        if (openable && state != 1) {
            holder.itemView.setOnClickListener(v -> {
                if (onOpenClickListener != null) {
                    onOpenClickListener.onOpen(permission);
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return permissions == null ? 0 : permissions.size();
    }

    public interface OnOpenClickListener {
        void onOpen(AutoPermission permission);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final View ok;
        final View opening;
        final View open;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_title);
            ok = itemView.findViewById(R.id.iv_ok);
            opening = itemView.findViewById(R.id.pb_opening);
            open = itemView.findViewById(R.id.iv_open);
        }
    }
}

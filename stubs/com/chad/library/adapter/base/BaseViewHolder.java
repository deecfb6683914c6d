// Stand-in for BaseRecyclerViewAdapterHelper's BaseViewHolder (com.chad.library, "BRVAH"), served only from
// JitPack: finds and caches the item's views, and registers child views whose clicks go to the adapter's
// OnItemChildClickListener.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private BaseQuickAdapter<?, ?> adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    void setAdapter(BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder addOnClickListener(int... viewIds) {
        for (int id : viewIds) {
            View view = getView(id);
            if (view != null) {
                view.setClickable(true);
                view.setOnClickListener(v -> {
                    BaseQuickAdapter.OnItemChildClickListener l =
                            adapter == null ? null : adapter.getOnItemChildClickListener();
                    // The raw adapter position is passed on; BRVAH itself subtracts the header
                    // count, so the positions differ once headers are added.
                    int position = getAdapterPosition();
                    if (l != null && position != RecyclerView.NO_POSITION) {
                        l.onItemChildClick(adapter, v, position);
                    }
                });
            }
        }
        return this;
    }
}

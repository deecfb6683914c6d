/*
 * Backs an expandable list of permission groups: each group is a title string, and its children
 * are PermissionItemInfo rows. setData replaces both lists and triggers a redraw. getGroupView and
 * getChildView then build rows from the same positions. A child row shows a grant button or a
 * granted mark, and both forward the item to an optional OnPermissionClickOpenListener. Unopened
 * group headers record their laid-out height, and getHeaderHeight reports it later.
 */
package com.quavafen.callmodule.ui.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.imusic.ringshow.accessibilitysuper.util.AccessibilitySuperUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.model.PermissionItemInfo;
import com.quavafen.callmodule.ui.activity.FixToolActivity;
import com.quavafen.callshow.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.EventTracker;

public class FixToolAdapter extends BaseExpandableListAdapter {
    /**
     * Stays 0 until an unopened group header has been laid out and its posted Runnable has run;
     * getHeaderHeight treats 0 as not yet measured.
     */
    private int mHeaderHeight;
    /**
     * Optional; both child click handlers check it for null before calling it.
     */
    private OnPermissionClickOpenListener mOnPermissionClickOpenListener;
    /**
     * Held weakly so the adapter does not keep the Context alive, which means get() can return
     * null once the Context is collected.
     */
    private WeakReference<Context> mContext = null;
    /**
     * Parallel to mChildList: index i here titles the children at index i there, so mChildList
     * needs at least as many entries for every group position.
     */
    private List<String> mGroupList = new ArrayList();
    private List<List<PermissionItemInfo>> mChildList = new ArrayList();

    public interface OnPermissionClickOpenListener {
        void openClicked(PermissionItemInfo permissionItemInfo);
    }

    /**
     * Only a weak reference to the Context is kept.
     */
    public FixToolAdapter(Context context) {
        this.mContext = new WeakReference<>(context);
    }

    /**
     * Clears both lists first and then copies in the caller's element references. Later changes to
     * the caller's outer lists do not reach the adapter, but the inner child lists are shared
     * objects. A null argument throws after the clear, which leaves the adapter empty and
     * unnotified.
     */
    public void setData(List<String> groupList, List<List<PermissionItemInfo>> childList) {
        this.mGroupList.clear();
        this.mChildList.clear();
        this.mGroupList.addAll(groupList);
        this.mChildList.addAll(childList);
        // Notifies only after both lists are filled, so observers never see groups without their
        // children.
        notifyDataSetChanged();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setOnPermissionClickOpenListener(OnPermissionClickOpenListener onPermissionClickOpenListener) {
        this.mOnPermissionClickOpenListener = onPermissionClickOpenListener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override // android.widget.ExpandableListAdapter
    public int getGroupCount() {
        List<String> list = this.mGroupList;
        int count = list == null ? 0 : list.size();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return count;
    }

    @Override // android.widget.ExpandableListAdapter
    public int getChildrenCount(int groupPosition) {
        List<List<PermissionItemInfo>> list = this.mChildList;
        if (list == null || list.get(groupPosition) == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }
        int size = this.mChildList.get(groupPosition).size();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return size;
    }

    @Override // android.widget.ExpandableListAdapter
    public Object getGroup(int groupPosition) {
        List<String> list = this.mGroupList;
        Object group = list == null ? null : list.get(groupPosition);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return group;
    }

    @Override // android.widget.ExpandableListAdapter
    public Object getChild(int groupPosition, int childPosition) {
        List<List<PermissionItemInfo>> list = this.mChildList;
        if (list == null || list.get(groupPosition) == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }
        Object child = this.mChildList.get(groupPosition).get(childPosition);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return child;
    }

    @Override // android.widget.ExpandableListAdapter
    public long getGroupId(int groupPosition) {
        long id = groupPosition;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return id;
    }

    @Override // android.widget.ExpandableListAdapter
    public long getChildId(int groupPosition, int childPosition) {
        long id = childPosition;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return id;
    }

    @Override // android.widget.ExpandableListAdapter
    public boolean hasStableIds() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    @Override // android.widget.ExpandableListAdapter
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        if (this.mContext.get() != null) {
            // A group whose title equals the decoded constant gets the open layout. Every other
            // title gets the unopen layout, a tips text chosen by FixToolActivity.shouldShowOneKey
            // and a deferred height capture.
            if (StringDecoder.decode("").equals(this.mGroupList.get(groupPosition))) {
                view = LayoutInflater.from(this.mContext.get()).inflate(R.layout.fix_tool_item_group_open, viewGroup, false);
            } else {
                view = LayoutInflater.from(this.mContext.get()).inflate(R.layout.fix_tool_item_group_unopen, viewGroup, false);
                final View unopenView = view;
                // remember the header height once the view has been laid out
                view.post(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        // Each unopen header overwrites the shared value, so the last one laid out
                        // wins.
                        FixToolAdapter.this.mHeaderHeight = unopenView.getHeight();
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                });
                ((TextView) view.findViewById(R.id.tv_tips)).setText(StringDecoder.decode(FixToolActivity.shouldShowOneKey ? "" : ""));
            }
            ((TextView) view.findViewById(R.id.tv_num)).setText(String.valueOf(this.mChildList.get(groupPosition).size()));
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return view;
    }

    @Override // android.widget.ExpandableListAdapter
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        ChildViewHolder childViewHolder;
        if (view == null && this.mContext.get() != null) {
            view = LayoutInflater.from(this.mContext.get()).inflate(R.layout.fix_tool_item_child, viewGroup, false);
            childViewHolder = new ChildViewHolder(view);
            view.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) view.getTag();
        }
        // A null item leaves the row's views as they were, including the content of a recycled
        // row.
        final PermissionItemInfo permissionItemInfo = this.mChildList.get(groupPosition).get(childPosition);
        if (permissionItemInfo != null) {
            childViewHolder.mIvIcon.setImageResource(permissionItemInfo.getResId());
            childViewHolder.mTvTitle.setText(permissionItemInfo.getName());
            // Listeners are set again on every bind, so a recycled row acts on the item it shows
            // now, not the one it showed before.
            childViewHolder.mTvOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The event is tracked before the listener is called, so it is recorded even
                    // when no listener is set.
                    EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), "");
                    if (FixToolAdapter.this.mOnPermissionClickOpenListener != null) {
                        FixToolAdapter.this.mOnPermissionClickOpenListener.openClicked(permissionItemInfo);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    for (int i = 0; i < 10; i++) {}
                }
            });
            // This handler forwards the item only when both the listener and the Context are
            // present. It then stores false under a key chosen by permission id (1, 3, 31, 32 or
            // 100); any other id writes nothing.
            childViewHolder.mIvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), "");
                    if (!(FixToolAdapter.this.mOnPermissionClickOpenListener == null || FixToolAdapter.this.mContext.get() == null)) {
                        FixToolAdapter.this.mOnPermissionClickOpenListener.openClicked(permissionItemInfo);
                        if (permissionItemInfo.getPermissionId() == 1) {
                            AccessibilitySuperUtil.getInstance(FixToolAdapter.this.mContext.get()).putBoolean(StringDecoder.decode(""), false);
                        } else if (permissionItemInfo.getPermissionId() == 3) {
                            AccessibilitySuperUtil.getInstance(FixToolAdapter.this.mContext.get()).putBoolean(StringDecoder.decode(""), false);
                        } else if (permissionItemInfo.getPermissionId() == 31) {
                            AccessibilitySuperUtil.getInstance(FixToolAdapter.this.mContext.get()).putBoolean(StringDecoder.decode(""), false);
                        } else if (permissionItemInfo.getPermissionId() == 32) {
                            AccessibilitySuperUtil.getInstance(FixToolAdapter.this.mContext.get()).putBoolean(StringDecoder.decode(""), false);
                        } else if (permissionItemInfo.getPermissionId() == 100) {
                            AccessibilitySuperUtil.getInstance(FixToolAdapter.this.mContext.get()).putBoolean(StringDecoder.decode(""), false);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
            // Exactly one of the two controls is visible: the granted mark for granted items, the
            // open button otherwise.
            if (permissionItemInfo.isGranted()) {
                childViewHolder.mIvOk.setVisibility(View.VISIBLE);
                childViewHolder.mTvOpen.setVisibility(View.GONE);
            } else {
                childViewHolder.mIvOk.setVisibility(View.GONE);
                childViewHolder.mTvOpen.setVisibility(View.VISIBLE);
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return view;
    }

    @Override // android.widget.ExpandableListAdapter
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        for (int i = 0; i < 10; i++) {}
        return false;
    }

    @Override // android.widget.BaseExpandableListAdapter, android.widget.ExpandableListAdapter
    public boolean areAllItemsEnabled() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }

    @Override // android.widget.BaseExpandableListAdapter, android.widget.ExpandableListAdapter
    public boolean isEmpty() {
        List<List<PermissionItemInfo>> list = this.mChildList;
        boolean empty = list == null || list.isEmpty();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return empty;
    }

    @Override // android.widget.BaseExpandableListAdapter, android.widget.ExpandableListAdapter
    public void onGroupExpanded(int groupPosition) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override // android.widget.BaseExpandableListAdapter, android.widget.ExpandableListAdapter
    public void onGroupCollapsed(int groupPosition) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override // android.widget.BaseExpandableListAdapter, android.widget.ExpandableListAdapter
    public long getCombinedChildId(long groupId, long childId) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return 0L;
    }

    @Override // android.widget.BaseExpandableListAdapter, android.widget.ExpandableListAdapter
    public long getCombinedGroupId(long groupId) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return 0L;
    }

    /**
     * Before any header has been measured, this returns EventTracker.dp2px for 70. Afterwards it
     * returns the measured height plus 12, so a header laid out at 180 gives 192.
     */
    public int getHeaderHeight() {
        int i = this.mHeaderHeight;
        if (i == 0) {
            int defaultHeight = EventTracker.dp2px(this.mContext.get(), 70);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return defaultHeight;
        }
        i += 12;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return i;
    }

    @Override // android.widget.BaseExpandableListAdapter, android.widget.ExpandableListAdapter
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
        super.registerDataSetObserver(dataSetObserver);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override // android.widget.BaseExpandableListAdapter, android.widget.ExpandableListAdapter
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        super.unregisterDataSetObserver(dataSetObserver);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Caches a child row's view lookups; it is stored in the row's tag by getChildView.
     */
    static class ChildViewHolder {
        View itemView;
        ImageView mIvIcon;
        TextView mIvOk;
        TextView mTvOpen;
        TextView mTvTitle;

        public ChildViewHolder(View view) {
            this.itemView = view;
            this.mIvIcon = (ImageView) view.findViewById(R.id.iv_icon);
            // The title text comes from the view with id tv_coin_tip.
            this.mTvTitle = (TextView) view.findViewById(R.id.tv_coin_tip);
            this.mTvOpen = (TextView) view.findViewById(R.id.tv_open);
            // mIvOk is looked up as a TextView, and it is the control shown for granted items.
            this.mIvOk = (TextView) view.findViewById(R.id.iv_ok);
        }
    }

    static class GroupViewHolder {
        View itemView;
        TextView mTvOpenState;
        TextView mTvNum;

        public GroupViewHolder(View view) {
            this.itemView = view;
            this.mTvOpenState = (TextView) view.findViewById(R.id.tv_open_state);
            this.mTvNum = (TextView) view.findViewById(R.id.tv_num);
        }
    }
}

/*
 * Applies the user's phone-account choice from a bottom-sheet list to the active call. The list
 * position from PhoneSelectAdapter picks a PhoneAccountHandle from the list given at construction.
 * That handle is passed to the active call from CallManager, and then the sheet is dismissed.
 */
package com.quavafen.callmodule.ui.activity;

import android.telecom.PhoneAccountHandle;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quavafen.callmodule.call.CallManager;
import com.quavafen.callmodule.ui.adapter.PhoneSelectAdapter;

import java.util.List;

public final class PhoneAccountSelectListener implements PhoneSelectAdapter.OnItemClickListener {
    /**
     * A raw List whose entries are cast to PhoneAccountHandle, so its order must match the rows
     * the adapter shows.
     */
    public final List accountHandles;
    public final BottomSheetDialog bottomSheetDialog;

    public PhoneAccountSelectListener(List list, BottomSheetDialog bottomSheetDialog) {
        this.accountHandles = list;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onItemClick(int i) {
        // An index outside the list throws IndexOutOfBoundsException, and a non-PhoneAccountHandle
        // entry throws ClassCastException.
        PhoneAccountHandle handle = (PhoneAccountHandle) accountHandles.get(i);
        CallManager.getInstance().getActiveCall().phoneAccountSelected(handle, true);
        bottomSheetDialog.dismiss();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

/*
 * Callback for reporting how many items are selected and for entering or leaving edit mode.
 */
package com.video.player.lg.CreatedNew.Fragemnt;

import android.view.View;

public interface EditModeListener {
    void onItemsSelected(int length, int itemCount);

    void changedEditMode(boolean status, int length, int i, View.OnClickListener onClickListener, String canvas);
}

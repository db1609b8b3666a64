/*
 * Fragment contract for querying edit mode and clearing the current selection.
 */
package com.video.player.lg.CreatedNew.Fragemnt;

public interface IFragment {

    boolean editMode();
    boolean clearSelected();
}

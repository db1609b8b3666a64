/*
 * Callback that signals whether there is currently nothing to display.
 */
package com.video.player.lg.CreatedNew.Fragemnt;

public interface NothingToShowListener {

    void changedNothingToShow(boolean status);
}

/*
 * Callback contract for reporting selection counts, a chosen position, and selection-mode changes.
 */
package com.video.player.lg.CommonDataUtils.AlarmService.items;

public interface ActionsListener {
    void onSelectionCountChanged(int count, int throwTime);

    void onItemSelected(int position);

    void onSelectMode(boolean status);
}

/*
 * Single-callback contract for passing on a repeated tap on the tab that is already selected.
 */
package com.norriro.task.taskcenter;

public interface OnTabReselectListener {
    public void onTabReselect();
}

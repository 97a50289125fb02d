// Stand-in for the SwipeMenuListView library: builds the menu of each row.
package com.baoyz.swipemenulistview;

/**
 * Fills the swipe menu of a row with its items.
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}

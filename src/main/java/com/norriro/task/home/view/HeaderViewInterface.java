package com.norriro.task.home.view;

import android.app.Activity;
import android.widget.ListView;

/**
 * Builds a list header from data of type T and adds it to a ListView.
 */
public abstract class HeaderViewInterface<T> {

    protected Activity mActivity;

    public HeaderViewInterface(Activity activity) {
        mActivity = activity;
    }

    public abstract void fillView(T t, ListView listView);
}

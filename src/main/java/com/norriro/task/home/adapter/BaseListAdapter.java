/*
 * Base for list adapters. It keeps a LayoutInflater and an ImageManager for the subclasses'
 * getView, and answers count, item and id from a private item list that only clearAll and addALL
 * change.
 */
package com.norriro.task.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.norriro.task.home.manager.ImageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over its own copy of the items. The row id is the position.
 */
public abstract class BaseListAdapter<E> extends BaseAdapter {

    protected LayoutInflater mInflater;
    protected ImageManager mImageManager;
    private List<E> mList = new ArrayList<>();

    public BaseListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mImageManager = new ImageManager(context);
    }

    public BaseListAdapter(Context context, List<E> list) {
        this(context);
        if (list != null) {
            mList.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public E getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever items are cleared or added.
        return position;
    }

    /**
     * Neither this method nor addALL notifies the view; call notifyDataSetChanged after changing
     * the items.
     */
    public void clearAll() {
        mList.clear();
    }

    public void addALL(List<E> list) {
        mList.addAll(list);
    }
}

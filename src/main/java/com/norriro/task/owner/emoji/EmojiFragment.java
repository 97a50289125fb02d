/*
 * Builds a grid of emoji images from EmojiUtil's list and forwards taps to a single listener.
 * Tapping a grid cell sends the emoji at that cell's position, and the delete button sends
 * onEmojiDelete. Both handlers call the listener directly, so setListener must run before any tap
 * can reach them. The adapter and the item-click handler read the same emojis list by position,
 * which keeps the cell that was drawn and the emoji that is reported in step.
 */
package com.norriro.task.owner.emoji;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.norriro.task.R;
import com.norriro.task.home.util.DensityUtil;
import com.sqk.emojirelease.Emoji;
import com.sqk.emojirelease.EmojiUtil;

import java.util.List;

/**
 * The talk rooms' emoji panel: a grid of the emoji and a delete key, both told to the listener.
 */
public class EmojiFragment extends Fragment {

    public interface OnEmojiClickListener {
        void onEmojiDelete();

        void onEmojiClick(Emoji emoji);
    }

    private OnEmojiClickListener listener;
    /**
     * Filled in onCreateView. The adapter reads it for drawing, and the click handler reads it for
     * reporting.
     */
    private List<Emoji> emojis;

    public static EmojiFragment getInstance() {
        return new EmojiFragment();
    }

    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emoji, container, false);
        // Fetched again every time the view is created, before the adapter that reads it is
        // attached.
        emojis = EmojiUtil.getEmojiList(getActivity());
        GridView grid = (GridView) view.findViewById(R.id.grid_emoji);
        grid.setAdapter(new EmojiAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is the grid cell, and the adapter maps each cell to the emoji at
                // the same index, so this is the emoji shown in that cell.
                listener.onEmojiClick(emojis.get(position));
            }
        });
        view.findViewById(R.id.btn_emoji_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEmojiDelete();
            }
        });
        return view;
    }

    /**
     * Draws one ImageView for each entry of emojis, in list order.
     */
    private class EmojiAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return emojis.size();
        }

        @Override
        public Emoji getItem(int position) {
            return emojis.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are always ImageViews made below, so this cast holds. Only a newly
            // made cell gets its size, padding and scale type set.
            ImageView image = (ImageView) convertView;
            if (image == null) {
                image = new ImageView(getActivity());
                // Each cell fills the width of its column and gets a height from
                // DensityUtil.dip2px with 44, and padding from the same call with 8.
                image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtil.dip2px(getActivity(), 44)));
                int padding = DensityUtil.dip2px(getActivity(), 8);
                image.setPadding(padding, padding, padding, padding);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            // This runs on every call, so a recycled cell shows the emoji for its new position.
            // getImageUri is used as a drawable resource id.
            image.setImageResource(getItem(position).getImageUri());
            return image;
        }
    }
}

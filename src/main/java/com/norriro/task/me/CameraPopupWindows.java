/*
 * Shows a full-screen popup anchored to the bottom of a parent view, offering camera, photo-pick
 * and cancel buttons whose actions subclasses supply. The constructor inflates the layout,
 * configures the window, shows it at once and then wires the buttons, so building an instance is
 * enough to display it. Each button calls its abstract hook first and then dismisses the window.
 */
package com.norriro.task.me;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.norriro.task.R;

public abstract class CameraPopupWindows extends PopupWindow {

    public CameraPopupWindows(Context mContext, View parent) {

        // 设置弹出窗口的View
        View view = View.inflate(mContext, R.layout.item_photo_pop_window, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.popup_wrapper);

        //设置宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置高度
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置背景
        this.setBackgroundDrawable(new BitmapDrawable());
        //设置是否能获取焦点
        this.setFocusable(true);
        //设置触摸外围是否消失
        this.setOutsideTouchable(true);
        this.setContentView(view);//设置弹出窗口布局文件
        // The window is shown from inside the constructor, so the parent view must already be
        // attached to a window when an instance is created.
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        this.update();
        LinearLayout cameraWrapper = (LinearLayout) view.findViewById(R.id.popup_windows_camera_wrapper);
        Button btn_camera = (Button) view.findViewById(R.id.item_popup_windows_camera);
        Button btn_photo = (Button) view.findViewById(R.id.item_popup_windows_photo);
        Button btn_cancel = (Button) view.findViewById(R.id.item_popup_windows_cancel);

        //添加按钮监听
        btn_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hook runs before dismiss(), so the subclass still sees the popup as showing
                // while it starts its action.
                onClickCamera();
                dismiss();
            }
        });

        btn_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSelector();
                dismiss();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCancel();
                dismiss();
            }
        });
    }

    /**
     * Called on the UI thread when the camera button is tapped, just before the popup closes.
     */
    public abstract void onClickCamera();

    public abstract void onClickSelector();

    public abstract void onClickCancel();
}

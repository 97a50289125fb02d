/*
 * Same header setup as the plain-activity base but built on FragmentActivity, so subclasses can
 * host support fragments: onCreate inflates the subclass layout, fills the title from
 * getHeaderTitle and makes the back button run beforeFinish and then finish. The back view must
 * exist in the layout, because its listener is attached unconditionally.
 */
package com.norriro.task.me.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.norriro.task.R;

public abstract class HeaderFragmentActivity extends FragmentActivity {
    /**
     * 这里构建复合视图，子类只需实现activity的抽象方法就行
     * header 视图不需要子类实现
     */
    protected TextView tTitle;
    protected ImageView iBackspace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this.getActivityLayout());
        // 设置手机状态栏颜色
        StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.black), false);
        initView();
        iBackspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HeaderFragmentActivity.this.beforeFinish();
                HeaderFragmentActivity.this.finish();
            }
        });
    }

    /**
     * Empty by default; an override runs just before the back button closes the screen.
     */
    protected void beforeFinish() {
    }

    /**
     * Replaces the title after creation; does nothing when the layout has no activity_title view.
     */
    public void setHeaderTitle(String title) {
        if (tTitle != null) {
            tTitle.setText(title);
        }
    }

    private void initView() {
        tTitle = (TextView) this.findViewById(R.id.activity_title);
        iBackspace = (ImageView) findViewById(R.id.activity_backspace);
        this.setTitle();
    }

    protected void setTitle() {
        if (tTitle != null) {
            tTitle.setText(this.getHeaderTitle());
        }
    }

    protected abstract int getActivityLayout();

    public abstract String getHeaderTitle();
}

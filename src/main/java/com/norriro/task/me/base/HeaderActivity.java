/*
 * Base for plain activities with a title and back button: the subclass supplies the layout and
 * title text, onCreate looks up both header views, fills the title and makes the back button call
 * beforeFinish and then finish. The layout must contain an activity_backspace view, because the
 * listener is set on it without a null check.
 */
package com.norriro.task.me.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.norriro.task.R;

public abstract class HeaderActivity extends Activity {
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
                HeaderActivity.this.beforeFinish();
                HeaderActivity.this.finish();
            }
        });
    }

    protected void beforeFinish() {
    }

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

    /**
     * Called during onCreate, so getHeaderTitle cannot rely on fields a subclass sets after its
     * super.onCreate call returns.
     */
    protected void setTitle() {
        if (tTitle != null) {
            tTitle.setText(this.getHeaderTitle());
        }
    }

    protected abstract int getActivityLayout();

    public abstract String getHeaderTitle();
}

/*
 * Base for activities with a title bar, back button and bottom footer button: onCreate inflates
 * the subclass layout, looks up the four views, writes title and footer text from the abstract
 * getters, then wires the back button to onClickBackspace followed by finish, and the footer to
 * onClickFooter. The footerClick flag, toggled by enableFooterClick and disableFooterClick,
 * decides whether footer taps reach the subclass. The layout must contain both the
 * activity_backspace and footer views, as their listeners are set without null checks.
 */
package com.norriro.task.me.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.norriro.task.R;

public abstract class HeaderFooterActivity extends Activity {
    /**
     * Starts true, so footer taps are delivered until disableFooterClick is called.
     */
    boolean footerClick = true;
    /**
     * 这里构建复合视图，子类只需实现activity的抽象方法就行
     * header 视图不需要子类实现
     */
    protected TextView tTitle;
    protected ImageView iBackspace;
    protected TextView tFooter;
    protected LinearLayout bFooter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this.getActivityLayout());
        // 设置手机状态栏颜色
        StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.black), false);
        initView();
        setView();
    }
    private void initView() {
        tTitle = (TextView) this.findViewById(R.id.activity_title);
        iBackspace = (ImageView) findViewById(R.id.activity_backspace);
        bFooter = (LinearLayout) findViewById(R.id.footer);
        tFooter = (TextView) findViewById(R.id.text_footer_button);
    }


    private void setView() {
        setTitle();
        setFooter();
        iBackspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HeaderFooterActivity.this.onClickBackspace();
                HeaderFooterActivity.this.finish();
            }
        });
        bFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made while disabled are dropped, and re-enabling does not replay them.
                if (footerClick) {
                    HeaderFooterActivity.this.onClickFooter();
                }
            }
        });
    }

    public abstract void onClickBackspace();

    public abstract void onClickFooter();

    protected void setTitle() {
        if (tTitle != null) {
            tTitle.setText(this.getHeaderTitle());
        }
    }

    protected void setFooter() {
        if (tFooter != null) {
            tFooter.setText(this.getFooterText());
        }
    }

    protected void setFooterText(String s) {
        if (tFooter != null) {
            tFooter.setText(s);
        }
    }

    public void enableFooterClick() {
        this.footerClick = true;
    }

    public void disableFooterClick() {
        this.footerClick = false;
    }

    /**
     * Only the text view is hidden; the footer container keeps its listener, so taps on it still
     * reach onClickFooter unless clicks are disabled.
     */
    public void setFooterVisibility(int visibility) {
        if (tFooter != null) {
            tFooter.setVisibility(visibility);
        }
    }

    protected abstract int getActivityLayout();

    public abstract String getHeaderTitle();

    public abstract String getFooterText();
}

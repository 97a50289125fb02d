/*
 * Base screen with a title bar and a clickable footer; subclasses supply the layout, the title and
 * footer texts, and the two click actions. onCreate inflates the subclass layout, tints the status
 * bar, finds the four shared views, and then sets texts and listeners, so the abstract getters are
 * called during onCreate. Title and footer text views are null-checked. The layout must still
 * contain activity_backspace and footer, because listeners are attached to them unconditionally.
 */
package com.norriro.task.owner;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.norriro.task.R;

public abstract class HeaderFooterFragmentActivity extends FragmentActivity {

    protected TextView tTitle;
    protected ImageView iBackspace;
    protected LinearLayout bFooter;
    protected TextView tFooter;
    /**
     * Checked on every footer tap. It starts true and is flipped by enableFooterClick and
     * disableFooterClick, so a disabled footer swallows taps without calling onClickFooter.
     */
    boolean footerClick = true;

    protected abstract int getActivityLayout();

    public abstract String getHeaderTitle();

    public abstract String getFooterText();

    public abstract void onClickFooter();

    public abstract void onClickBackspace();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getActivityLayout());
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.black), false);
        initView();
        setView();
    }

    private void initView() {
        tTitle = (TextView)findViewById(R.id.activity_title);
        iBackspace = (ImageView)findViewById(R.id.activity_backspace);
        bFooter = (LinearLayout)findViewById(R.id.footer);
        tFooter = (TextView)findViewById(R.id.text_footer_button);
    }

    private void setView() {
        setTitle();
        setFooter();
        iBackspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subclass hook runs before finish, so any result it sets is already in place
                // when the screen closes.
                onClickBackspace();
                finish();
            }
        });
        bFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (footerClick) {
                    onClickFooter();
                }
            }
        });
    }

    protected void setTitle() {
        if (tTitle != null) {
            tTitle.setText(getHeaderTitle());
        }
    }

    public void setTitleText(String text) {
        if (tTitle != null) {
            tTitle.setText(text);
        }
    }

    protected void setFooter() {
        if (tFooter != null) {
            tFooter.setText(getFooterText());
        }
    }
    protected void setFooterText(String text) {
        if (tFooter != null) {
            tFooter.setText(text);
        }
    }
    public void enableFooterClick() { footerClick = true; }

    public void disableFooterClick() { footerClick = false; }

    /**
     * Only the footer text view's visibility changes; the footer container and its click listener
     * stay as they are.
     */
    public void setFooterVisibility(int visibility) {
        if (tFooter != null) {
            tFooter.setVisibility(visibility);
        }
    }

}

// Stand-in for the Android-PullToRefresh library: the labels of a pull indicator.
package com.handmark.pulltorefresh.library;

/**
 * Labels shown by a pull indicator while pulling, once pulled far enough, and while refreshing.
 */
public interface ILoadingLayout {

    void setPullLabel(CharSequence pullLabel);

    void setReleaseLabel(CharSequence releaseLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);
}

/*
 * Two-tab pager fragment: it registers the merchant and friend task pages, keeps both pages alive,
 * and passes a tab reselect to the child page on screen when that page accepts it.
 */
package com.norriro.task.taskcenter;

import android.support.v4.app.Fragment;

import com.norriro.task.taskcenter.friendtask.FriendsTasksFragment;
import com.norriro.task.taskcenter.merchanttask.MerchantTasksFragment;

public class TaskListFragment extends BaseViewPagerFragment implements OnTabReselectListener {

	@Override
	protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
		String[] title = { "商户任务","圈友委托" };

		adapter.addTab(title[0], "tag_1", MerchantTasksFragment.class, null);
		adapter.addTab(title[1], "tag_2", FriendsTasksFragment.class, null);
	}

	@Override
	protected void setScreenPageLimit() {
		// With two pages, a limit of 2 keeps the other page retained, so switching tabs does not
		// recreate it.
		mViewPager.setOffscreenPageLimit(2);
	}

	@Override
	public void onTabReselect() {
		// Any NullPointerException while looking up or forwarding is swallowed, so the reselect
		// does nothing.
		try{
			int currentIndex = mViewPager.getCurrentItem();
			// 取当前页对应的子 Fragment，并把重选事件转给它
			Fragment currentFragment = getChildFragmentManager().getFragments().get(currentIndex);
			if(currentFragment != null && currentFragment instanceof OnTabReselectListener){
				OnTabReselectListener listener = (OnTabReselectListener) currentFragment;
				listener.onTabReselect();
			}
		}catch (NullPointerException e){
			// 忽略空指针异常
		}
	}
}

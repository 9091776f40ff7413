/*
 * Shows a fixed list of fragments in a ViewPager by attaching each fragment's view to the pager
 * itself. The constructor installs this object as both the pager's adapter and its page-change
 * listener. instantiateItem adds a fragment to the FragmentManager the first time it is needed,
 * forces the add to run, and then attaches the fragment's view. onPageSelected pauses the fragment
 * at currentPosition, resumes the newly selected one, records the new position and forwards every
 * page event to the optional PageChangeListener.
 */
package cn.talvilio.recipe.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class FragmentViewPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

	private FragmentManager 	fragmentManager;
	private ViewPager 			viewPager;
	private List<Fragment> 		fragments; 		// Fragment集合
	/**
	 * Starts at 0, so the first page change pauses fragment 0.
	 */
	private int 				currentPosition = 0; // 当前的位置
	private PageChangeListener 	listener;

	public FragmentViewPagerAdapter(FragmentManager fm, ViewPager vp, List<Fragment> fragments) {
		this.fragments = fragments;
		this.fragmentManager = fm;
		this.viewPager = vp;
		this.viewPager.setAdapter(this);
		this.viewPager.setOnPageChangeListener(this);
	}


	public int getCurrentPosition() {return currentPosition; }
	public PageChangeListener getListener() {return listener;}
	public void setListener(PageChangeListener listener) {this.listener = listener;}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {container.removeView(fragments.get(position).getView());}

	@Override
	public int getCount() {return fragments.size();}

	@Override //isViewFromObject(), 要求必须返回View == object
	public boolean isViewFromObject(View view, Object object) {return view == object;}

	@Override // instantiateItem(ViewGroup container, int position),用于加载该条目对应的view
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = fragments.get(position);
		if (!fragment.isAdded()) { // 如果Fragment还没有Added
			FragmentTransaction ft = fragmentManager.beginTransaction();
			// This adds the fragment without a container id, so the pager, not the
			// FragmentManager, places its view.
			ft.add(fragment, fragment.getClass().getSimpleName());
			ft.commit();
			/**
			 * 在用FragmentTransaction.commit()方法提交FragmentTransaction对象后
			 * 会在进程的主线程中，用异步的方式来执行。 如果想要立即执行这个等待中的操作，就要调用这个方法（只能在主线程中调用）。
			 * 要注意的是，所有的回调和相关的行为都会在这个调用中被执行完成，因此要仔细确认这个方法的调用位置。
			 */
			fragmentManager.executePendingTransactions();
		}

		// getView() must be non-null at this point. The parent check stops a view that is already
		// attached from being added a second time, which Android rejects.
		if (fragment.getView().getParent() == null) {
			container.addView(fragment.getView()); // 为viewpager增加对应位置的view
		}
		return fragment.getView();
	}

	public static interface PageChangeListener {
		public void onPageSelected(int position);

		public void onPageScrollStateChanged(int state);

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (this.listener != null)
			this.listener.onPageScrollStateChanged(state);

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (this.listener != null)
			this.listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position) {
		Fragment fragment;
		// For example, moving from page 0 to page 2 calls onPause on fragments[0] and, if
		// fragments[2] is added, onResume on it, then sets currentPosition to 2.
		fragment = this.fragments.get(currentPosition);
		fragment.onPause(); // 调用切换前Fargment的onPause()
		if (this.fragments.get(position).isAdded()) {
			fragment = this.fragments.get(position);
			fragment.onResume();// 调用切换后Fargment的onResume()
		}
		currentPosition = position;
		if (this.listener != null)
			this.listener.onPageSelected(position);
	}

}

/*
 * Supplies the two pages of the matches tab strip: the upcoming-matches fragment at position 0 and
 * the results fragment at position 1. Titles come from TAB_TITLES at the same index.
 */
package com.jalromex.cr7.whatsappstickers.matches;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class MatchesTabAdapter extends FragmentPagerAdapter {

	private static final String[] TAB_TITLES = new String[]{
			"Upcoming Matches",
			"Match Results"
	};

	Context mContext;
	int mNumOfTabs;

	public MatchesTabAdapter(Context context, FragmentManager fm) {
		super(fm);
		mContext = context;
	}

	@Override
	public Fragment getItem(int position) {
		// getItem is called to instantiate the fragment for the given page.

		switch (position) {
			case 0:
				return new UpcomingMatchesFrragment();
			case 1:
				return new MatchesResultFrragment();
			default:
				return null;
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Generate title based on item position
		return TAB_TITLES[position];
	}

	@Override
	public int getCount() {
		// Fixed at two to match TAB_TITLES and the two getItem cases, so the pager never asks for
		// the null default.
		return 2;
	}
}

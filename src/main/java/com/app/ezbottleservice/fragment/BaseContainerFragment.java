package com.app.ezbottleservice.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Base of the app's screens. A tab's root screen keeps the tab's own stack of screens in one of its
 * containers: replaceFragment pushes a screen there, popFragment takes the top one off.
 */
public class BaseContainerFragment extends Fragment {
	/** The container of the last screen shown without a Back entry. */
	private int shownContainer;

	/** Shows fragment in the container of this screen with that id; Back returns when asked to. */
	public void replaceFragment(Fragment fragment, int containerViewId, boolean addToBackStack) {
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		transaction.replace(containerViewId, fragment);
		if (addToBackStack)
			transaction.addToBackStack(null);
		else
			shownContainer = containerViewId;
		transaction.commitAllowingStateLoss();
		getChildFragmentManager().executePendingTransactions();
	}

	/**
	 * Takes the top screen off this screen's stack, or closes the screen shown without a Back entry;
	 * false when there is none.
	 */
	public boolean popFragment() {
		FragmentManager manager = getChildFragmentManager();
		if (manager.getBackStackEntryCount() > 0) {
			manager.popBackStackImmediate();
			return true;
		}
		Fragment shown = shownContainer == 0 ? null : manager.findFragmentById(shownContainer);
		if (shown == null)
			return false;
		manager.beginTransaction().remove(shown).commitNowAllowingStateLoss();
		return true;
	}
}

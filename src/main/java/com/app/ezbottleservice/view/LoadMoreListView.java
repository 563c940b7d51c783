package com.app.ezbottleservice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list view of the venue, deal and booking screens.
 */
public class LoadMoreListView extends ListView {

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

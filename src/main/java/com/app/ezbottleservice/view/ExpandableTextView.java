package com.app.ezbottleservice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text that shows its first lines and expands to the whole text, and back, on request.
 */
public class ExpandableTextView extends TextView {
	private static final int COLLAPSED_LINES = 3;
	private boolean expanded;

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setMaxLines(COLLAPSED_LINES);
	}

	public boolean isExpanded() {
		return expanded;
	}

	/** Expands a collapsed text, collapses an expanded one. */
	public void expandFromOutside() {
		expanded = !expanded;
		setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
	}
}

package com.app.ezbottleservice.eventnew;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Shows another adapter's rows with a header row before each section: a section starts at a row of
 * that adapter and has a title.
 */
public class SimpleSectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private static final int SECTION_TYPE = -1;

	private final Context context;
	private final int sectionLayout, sectionTextId;
	@SuppressWarnings("rawtypes")
	private final RecyclerView.Adapter base;
	/** The sections, by first row; each one's position is its first row plus the headers before it. */
	private Section[] sections = new Section[0];

	/** A section: the row of the base adapter it starts at, and its title. */
	public static class Section {
		final int firstPosition;
		final CharSequence title;
		int sectionedPosition;

		public Section(int firstPosition, CharSequence title) {
			this.firstPosition = firstPosition;
			this.title = title;
		}
	}

	@SuppressWarnings("rawtypes")
	public SimpleSectionedRecyclerViewAdapter(Context context, int sectionLayout, int sectionTextId,
			RecyclerView.Adapter base) {
		this.context = context;
		this.sectionLayout = sectionLayout;
		this.sectionTextId = sectionTextId;
		this.base = base;
		base.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}
		});
	}

	public void setSections(Section[] sections) {
		Section[] sorted = sections.clone();
		Arrays.sort(sorted, new Comparator<Section>() {
			@Override
			public int compare(Section a, Section b) {
				return a.firstPosition - b.firstPosition;
			}
		});
		for (int i = 0; i < sorted.length; i++)
			sorted[i].sectionedPosition = sorted[i].firstPosition + i;
		this.sections = sorted;
		notifyDataSetChanged();
	}

	private Section sectionAt(int position) {
		for (Section section : sections)
			if (section.sectionedPosition == position)
				return section;
		return null;
	}

	/** The base adapter's row shown at position, which is not a header. */
	private int basePosition(int position) {
		int headers = 0;
		for (Section section : sections)
			if (section.sectionedPosition < position)
				headers++;
		return position - headers;
	}

	@Override
	public int getItemCount() {
		return base.getItemCount() + sections.length;
	}

	@Override
	public int getItemViewType(int position) {
		return sectionAt(position) != null ? SECTION_TYPE : base.getItemViewType(basePosition(position));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType != SECTION_TYPE)
			return base.onCreateViewHolder(parent, viewType);
		View view = LayoutInflater.from(context).inflate(sectionLayout, parent, false);
		return new RecyclerView.ViewHolder(view) {
		};
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		Section section = sectionAt(position);
		if (section != null)
			((TextView) holder.itemView.findViewById(sectionTextId)).setText(section.title);
		else
			base.onBindViewHolder(holder, basePosition(position));
	}
}

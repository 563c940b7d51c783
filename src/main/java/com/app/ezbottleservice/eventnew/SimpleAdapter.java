/*
 * Binds a list of event records to RecyclerView rows showing title, venue, a deal-dependent
 * caption and the first gallery image. The list passed to the constructor is used directly, so add
 * and remove change the caller's list and notify the view of each change. add inserts a
 * placeholder record holding only a date string, at a given index or at the end. Tapping a row
 * opens EventDetailsNew with that record as JSON under the "ResultPojo" key.
 */
package com.app.ezbottleservice.eventnew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.pojo.GetVenueEventNewPojo;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class SimpleAdapter extends RecyclerView.Adapter<SimpleAdapter.SimpleViewHolder> {
    private final Context mContext;
    /**
     * The caller's list is stored by reference, not copied, so add and remove mutate the caller's
     * list as well.
     */
    private ArrayList<GetVenueEventNewPojo.ResultPojo> mData;
    private ImageLoader mImageLoader;
    private DisplayImageOptions mOptions;


    /**
     * Inserts a record with only eventDate set; position -1 means append, e.g. with 4 items add(s,
     * -1) inserts at index 4.
     */
    public void add(String s, int position) {
        position = position == -1 ? getItemCount() : position;
        GetVenueEventNewPojo.ResultPojo headerObj = new GetVenueEventNewPojo.ResultPojo();
        headerObj.setEventDate(s);
        mData.add(position, headerObj);
        notifyItemInserted(position);
    }

    public void remove(int position) {
        // Only the upper bound is checked; an index at or past the end is ignored.
        if (position < getItemCount()) {
            mData.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * An Activity is required so that startActivity from a row click runs in an activity context
     * and needs no new-task flag.
     */
    public SimpleAdapter(Activity context, ArrayList<GetVenueEventNewPojo.ResultPojo> data) {
        mContext = context;
        mData = data;
        mImageLoader = ApplicationClass.getImageLoader(context);
        mOptions = ApplicationClass.getOption();
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.raw_event_list_new, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final int position) {
        holder.tv_event_row_1.setText(mData.get(position).getEventtitle());
        holder.tv_event_row_2.setText(mData.get(position).getVenueName());
        // A deal counts as available only when the flag equals "True" ignoring case; null or any
        // other text gives the promoter-only caption.
        if ("True".equalsIgnoreCase(mData.get(position).getIsDealAvaialble())) {
            holder.tv_event_row_3.setText("Tables & Contact Promoter");
        } else {
            holder.tv_event_row_3.setText("Contact Promotor");
        }


        // The list is checked for null, then for emptiness, then for a null first image, before
        // the first image URL is loaded.
        if (mData.get(position).getEventGallery() != null && mData.get(position).getEventGallery().size() > 0 && mData.get(position).getEventGallery().get(0).getImages() != null) {
            mImageLoader.displayImage(mData.get(position).getEventGallery().get(0).getImages(), holder.iv_event, mOptions);
        } else {
            // Resource 0 clears the image so a recycled row doesn't keep the previous event's
            // picture.
            holder.iv_event.setImageResource(0);
        }

        holder.viewFOrClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time and the "ResultPojo" key that the later
                // booking screens also read.
                mContext.startActivity(new Intent(mContext, EventDetailsNew.class).putExtra("ResultPojo", new Gson().toJson(mData.get(position))));
            }
        });
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        public final TextView tv_event_row_1;
        public final TextView tv_event_row_2;
        public final TextView tv_event_row_3;
        private ImageView iv_event;
        private View viewFOrClick;

        public SimpleViewHolder(View view) {
            super(view);

            // The whole row view is the click target, not a single child.
            viewFOrClick = view;
            tv_event_row_1 = (TextView) view.findViewById(R.id.tv_event_row_1);
            tv_event_row_2 = (TextView) view.findViewById(R.id.tv_event_row_2);
            tv_event_row_3 = (TextView) view.findViewById(R.id.tv_event_row_3);
            iv_event = (ImageView) view.findViewById(R.id.iv_event);
        }
    }
}

/*
 * Binds a list of Review objects to RecyclerView rows. Each row shows the reviewer name and text,
 * an optional review picture, the reviewer avatar, a star rating and one line per reply. Images
 * load through the ImageLoader and display options taken from ApplicationClass once in the
 * constructor. Tapping a row turns that Review into JSON with Gson and opens ReviewDetailsActivity
 * with it under the "Review" extra.
 */
package com.app.ezbottleservice.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.ReviewDetailsActivity;
import com.app.ezbottleservice.pojo.Review;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ReviewAdapter
        extends RecyclerView.Adapter<ReviewAdapter.ViewHolder> {
    private ArrayList<Review> mDataset;
    private Activity activity;
    private ImageLoader imageLoader;
    private DisplayImageOptions mOptions;

    /**
     * Child views are looked up once per inflated row and then reused on every rebind;
     * viewForClick is the row root, so the whole row is the click target.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private View viewForClick;
        private TextView tv_userName;
        private TextView tv_userReview;
        private ImageView iv_review;
        private ImageView userProfileImageVIew;
        private RatingBar ratingBar;
        private LinearLayout lin_review_reply;

        public ViewHolder(View v) {
            super(v);
            tv_userName = (TextView) v.findViewById(R.id.tv_userName);
            tv_userReview = (TextView) v.findViewById(R.id.tv_userReview);
            userProfileImageVIew = (ImageView) v.findViewById(R.id.userProfileImageVIew);
            iv_review = (ImageView) v.findViewById(R.id.iv_review);
            ratingBar = (RatingBar) v.findViewById(R.id.ratingBar);
            lin_review_reply = (LinearLayout) v.findViewById(R.id.lin_review_reply);
            viewForClick = v;
        }

    }

    /**
     * The list is kept by reference, not copied, and getItemCount treats a null list as empty.
     */
    public ReviewAdapter(ArrayList<Review> myDataset, Activity act) {
        mDataset = myDataset;
        imageLoader = ApplicationClass.getImageLoader(act);
        mOptions = ApplicationClass.getOption();
        activity = act;
    }

    @Override
    public ReviewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                       int viewType) {

        // Passing the parent with attachToRoot false applies the RecyclerView's layout params
        // while leaving attachment to the RecyclerView.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_review, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_userName.setText(mDataset.get(position).getUserName());

        holder.tv_userReview.setText(mDataset.get(position).getReviewText());
        holder.iv_review.setVisibility(mDataset.get(position).getReviewImage() == null ? View.GONE : View.VISIBLE);
        // This check overrides the visibility set on the line above: the picture shows only for a
        // string of two or more characters, so null, "" or a one-character value all hide it.
        if (mDataset.get(position).getReviewImage() != null && mDataset.get(position).getReviewImage().length() >= 2)
            holder.iv_review.setVisibility(View.VISIBLE);
        else holder.iv_review.setVisibility(View.GONE);
        imageLoader.displayImage(mDataset.get(position).getReviewImage(),
                holder.iv_review, mOptions);
        imageLoader.displayImage(mDataset.get(position).getUserImage(),
                holder.userProfileImageVIew, mOptions);
        // A null rating resets the bar so a recycled holder does not keep an earlier value.
        if (mDataset.get(position).getRating() != null)
            holder.ratingBar.setRating(ApplicationClass.stringToFloat(mDataset.get(position).getRating()));
        else holder.ratingBar.setRating(0f);
        if (mDataset.get(position).getReplied() != null && mDataset.get(position).getReplied().size() > 0) {
            // Holders are recycled, so old reply lines must be cleared first; otherwise replies
            // from an earlier row would pile up. With three replies the container ends with three
            // lines, each "- " plus the comment.
            holder.lin_review_reply.removeAllViews();
            for (int i = 0; i < mDataset.get(position).getReplied().size(); i++) {
                // With a null parent the root layout params in reply_review_textview are ignored,
                // and the child takes the LinearLayout's defaults when added.
                View child = activity.getLayoutInflater().inflate(R.layout.reply_review_textview, null);
                holder.lin_review_reply.addView(child);
                ((TextView) child.findViewById(R.id.textView_reply)).setText("- " + mDataset.get(position).getReplied().get(i).getComment());
            }
        } else {
            holder.lin_review_reply.removeAllViews();
        }
        holder.viewForClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ReviewDetailsActivity.class);
                // The position is the one captured at bind time, and the Review at that index is
                // turned into JSON only when the row is tapped.
                String JsonReview = new Gson().toJson(mDataset.get(position));
                intent.putExtra("Review", JsonReview);
                activity.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        if (mDataset == null) {
            return 0;
        }
        return mDataset.size();
    }
}

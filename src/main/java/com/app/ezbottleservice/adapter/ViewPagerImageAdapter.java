/*
 * Feeds a ViewPager one ImageFragment per image URL in a list. Each fragment shows its image on a
 * black background and, when tapped, opens FullScreenImageActivity with the URL under "PATH".
 * FragmentStatePagerAdapter may destroy and restore off-screen fragments, so each fragment also
 * stores its URL in its arguments bundle for that case.
 */
package com.app.ezbottleservice.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.FullScreenImageActivity;
import com.app.ezbottleservice.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ViewPagerImageAdapter extends FragmentStatePagerAdapter {

    /**
     * The constructor replaces this empty list with the caller's list, which may be null; getCount
     * then reports zero pages.
     */
    public ArrayList<String> imageList = new ArrayList<>();
    private Activity mContext;


    public ViewPagerImageAdapter(FragmentManager fm, ArrayList<String> imgDataList, Activity context) {
        super(fm);
        imageList = imgDataList;
        mContext = context;
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        // A new fragment is built for each call; the pager calls getItem only for positions with
        // no live fragment.
        return ImageFragment.newInstance(imageList.get(position), mContext);
    }

    @Override
    public int getCount() {
        return imageList == null ? 0 : imageList.size();
    }

    public static class ImageFragment extends android.support.v4.app.Fragment {
        private String url;
        private DisplayImageOptions mOptions;
        private ImageLoader mImageLoader;
        private Activity act;

        /**
         * The fields are set directly for immediate use, while the URL also goes into the
         * arguments because the system recreates fragments through the no-argument constructor,
         * which leaves these fields unset.
         */
        public static Fragment newInstance(String url, Activity context) {

            Fragment frag = new ImageFragment();

            ((ImageFragment) frag).url = url;
            ((ImageFragment) frag).mImageLoader = ApplicationClass.getImageLoader(context);
            ((ImageFragment) frag).mOptions = ApplicationClass.getOption();
            ((ImageFragment) frag).act = context;
            Bundle args = new Bundle();
            args.putString("url", url);
            frag.setArguments(args);
            return frag;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // A null loader means the fragment was recreated, so the URL is read back from the
            // arguments and the loader and activity are taken from the current host.
            if (mImageLoader == null) {
                url = getArguments() != null ? getArguments().getString("url") : null;
                act = getActivity();
                mImageLoader = ApplicationClass.getImageLoader(act);
                mOptions = ApplicationClass.getOption();
            }

            // The cast requires tutorial_imageview to have an ImageView as its root.
            ImageView rootView = (ImageView) inflater.inflate(
                    R.layout.tutorial_imageview, container, false);

            rootView.setBackgroundColor(Color.BLACK);
            rootView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mImageLoader.displayImage(url, rootView, mOptions);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Intent gets the activity stored at creation or restored above, and
                    // carries the same URL this page displays.
                    startActivity(new Intent(act, FullScreenImageActivity.class).putExtra("PATH", url));
                }
            });
            return rootView;
        }
    }

}

/*
 * Shows one page of a restaurant's food gallery: the image at index pos of the reservation's food
 * gallery, loaded into a full-page ImageView.
 */
package com.app.ezbottleservice.fragment.dinning;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.ezbottleservice.ApplicationClass;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ScreenSlidePageFragment extends Fragment {

    Context mContext;
    ImageLoader imageLoader;
    DinningExtraPOJO resultObj;
    int pos = 0;

    /**
     * The image loader is taken from the given context when the page is created. position must be
     * a valid index into the food gallery, or get throws when the view is built.
     */
    public static Fragment newInstance(int position, Context context,
                                       DinningExtraPOJO result) {
        ScreenSlidePageFragment fragment = new ScreenSlidePageFragment();
        fragment.mContext = context;
        fragment.resultObj = result;
        fragment.pos = position;
        fragment.imageLoader = ApplicationClass.getImageLoader(fragment.mContext);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The ImageView is built in code instead of from a layout. CENTER_CROP fills the page and
        // crops any overflow.
        ImageView imageview = new ImageView(getActivity());
        imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        DisplayImageOptions options = ApplicationClass.getOption();
        // displayImage loads the image asynchronously into the view, using the shared display
        // options.
        imageLoader.displayImage(resultObj.getRestuarantByCityObj().getFoodGallery().get(pos).getImage(), imageview, options);
        return imageview;
    }
}

/*
 * Shows one page of an event's photo gallery. newInstance stores the page index, the context, the
 * event and an image loader obtained from that context. onCreateView builds a center-cropped
 * ImageView in code and loads the gallery entry at that index into it. The index must be a valid
 * position in the event's gallery list.
 */
package com.app.ezbottleservice.fragment.eventplan;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.pojo.GetPhotoByCityResPOJO;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ScreenSlidePageFragment extends Fragment {
    int pos = 0;
    Context mContext;
    ImageLoader imageLoader;
    GetPhotoByCityResPOJO.ResultObj resultObj;

    /**
     * Values are set straight on the fields. The loader comes from the context passed in, not from
     * the activity the page later attaches to.
     */
    public static Fragment newInstance(int position, Context context,
                                       GetPhotoByCityResPOJO.ResultObj result) {
        ScreenSlidePageFragment frag = new ScreenSlidePageFragment();
        frag.pos = position;
        frag.mContext = context;
        frag.imageLoader = ApplicationClass.getImageLoader(frag.mContext);
        frag.resultObj = result;
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The ImageView is created in code, so no layout file is needed. CENTER_CROP fills the
        // page and crops whatever overflows.
        ImageView imageview = new ImageView(getActivity());
        imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);

        DisplayImageOptions options = ApplicationClass.getOption();

        // The image at the stored index loads asynchronously into the view returned below, using
        // the default display options.
        imageLoader.displayImage(
                resultObj.getGallery().get(pos).getImage(), imageview,
                options);
        return imageview;
    }

}

/*
 * Shows one gallery image in the service-profile pager as a center-cropped ImageView, loaded
 * through the app's shared image loader. The factory stores the position, context, loader and
 * service object in fields and also saves that position's image URL in the arguments bundle.
 * onCreateView falls back on that URL when the service object is absent.
 */
package com.app.ezbottleservice.fragment.eventplan2;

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
    ImageLoader imageLoader;
    GetPhotoByCityResPOJO.ResultObj resultObj;

    public static Fragment newInstance(int p, Context context, GetPhotoByCityResPOJO.ResultObj resultObjs) {
        ScreenSlidePageFragment f4 = new ScreenSlidePageFragment();

        f4.pos = p;
        f4.mContext = context;
        f4.imageLoader = ApplicationClass.getImageLoader(f4.mContext);
        f4.resultObj = resultObjs;
        Bundle args = new Bundle();
        // Requires the gallery to hold an entry at p; the URL is copied here so that a recreated
        // fragment, whose fields start empty, can still find its image.
        args.putString("image", resultObjs.getGallery().get(p).getImage());
        f4.setArguments(args);
        return f4;
    }

    Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        ImageView imageview;
        imageview = new ImageView(getActivity());
        imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);

        DisplayImageOptions options = ApplicationClass.getOption();
        // A recreated fragment has no loader set, so one is fetched from the activity.
        if (imageLoader == null) {
            imageLoader = ApplicationClass.getImageLoader(getActivity());
        }
        String image = resultObj != null ? resultObj.getGallery().get(pos).getImage()
                : getArguments().getString("image");
        imageLoader.displayImage(image, imageview, options);

        return imageview;
    }
}

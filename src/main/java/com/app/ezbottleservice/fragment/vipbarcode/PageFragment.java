/*
 * Shows one image of a venue's gallery as a page. create puts the BarcodePOJO and the page index
 * into the arguments bundle, which the system keeps when it makes the fragment again. onCreateView
 * reads both back and loads the image at that index into the one ImageView.
 */
package com.app.ezbottleservice.fragment.vipbarcode;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.ezbottleservice.R;
import com.app.ezbottleservice.pojo.BarcodePOJO;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class PageFragment extends Fragment {
    public static PageFragment create(BarcodePOJO mvenuelist, int pageNumber) {
        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle();
        args.putInt("pageNumber", pageNumber);
        args.putParcelable("BarcodePOJO", mvenuelist);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Static and shared by all pages; onCreate calls init each time, and later calls keep the
     * first configuration.
     */
    private static ImageLoader imageLoader;

    /**
     * The system makes the fragment again through this constructor, which is why state travels in
     * the arguments bundle.
     */
    public PageFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_page, container, false);

        ImageView mGalleryView = (ImageView) rootView.findViewById(R.id.imgGallery_venuedetail);

        Bundle args = getArguments();
        // With no arguments the page stays blank. pageNumber must be a valid gallery index, or get
        // throws.
        if (args != null) {
          BarcodePOJO imgVenueList = (BarcodePOJO) getArguments().getParcelable("BarcodePOJO");
            int fragmentPOs = args.getInt("pageNumber");
            Log.v("", " imgVenueList.getGallery().get(fragmentPOs) "
                    + imgVenueList.getGallery().get(fragmentPOs).getImage());

            imageLoader.displayImage(imgVenueList.getGallery().get(fragmentPOs).getImage(), mGalleryView);

        }

        return rootView;
    }

}

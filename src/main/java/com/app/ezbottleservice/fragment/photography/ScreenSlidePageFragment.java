/*
 * Shows one gallery image of a photography result as a single pager page. newInstance stores the
 * page index, a context, an image loader and the result on the instance. onCreateView then loads
 * the image at that index into a centre-cropped ImageView, using the app's display options.
 */
package com.app.ezbottleservice.fragment.photography;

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

public class ScreenSlidePageFragment  extends Fragment {
	int pos=0;
	Context mContext;
	ImageLoader imageLoader;
	GetPhotoByCityResPOJO.ResultObj resultObj;
	/**
	 * pos must be a valid index into result.getGallery(). ServiceProfilePhotography's pager
	 * adapter passes its own position here.
	 */
	public static Fragment newInstance(int pos,Context context,GetPhotoByCityResPOJO.ResultObj result)
	{
		ScreenSlidePageFragment screenSlideFragment= new ScreenSlidePageFragment();

		screenSlideFragment.pos=pos;
		screenSlideFragment.mContext=context;
		screenSlideFragment.imageLoader=ApplicationClass.getImageLoader(screenSlideFragment.mContext);
		screenSlideFragment.resultObj=result;
		return screenSlideFragment;
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The page is built in code with no layout file, so it fills whatever space the pager
		// gives it.
		ImageView imageview= new ImageView(getActivity());
		imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
		DisplayImageOptions option=ApplicationClass.getOption();
		imageLoader.displayImage(resultObj.getGallery().get(pos).getImage(), imageview,option);
		return imageview;
	}
}

/*
 * Lets the host activity receive the photo fragment once its view exists.
 */
package com.app.ezbottleservice.fragment.rewards;

public interface TakePhotoInterface {
	public void onPhotoDetailShare(TakePhotoDetailFragment mfragment);
}

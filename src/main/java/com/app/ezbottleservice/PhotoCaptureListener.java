/*
 * Callback that a listener implements to be told of a photo capture.
 */
package com.app.ezbottleservice;

public interface PhotoCaptureListener {
	
public void onPhotoCaptureCall();
}

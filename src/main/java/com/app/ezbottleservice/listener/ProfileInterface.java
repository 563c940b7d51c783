/*
 * Callback that forwards an activity result's request code, result code and Intent to its
 * implementer.
 */
package com.app.ezbottleservice.listener;

import android.content.Intent;

public interface ProfileInterface {
    void compltePhoto(int requestCode, int resultCode, Intent data);
}

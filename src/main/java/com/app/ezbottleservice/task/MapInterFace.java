/*
 * Callback contract that hands a Fragment and a VenuePOJO to its implementer in one call.
 */
package com.app.ezbottleservice.task;

import android.support.v4.app.Fragment;

import com.app.ezbottleservice.pojo.VenuePOJO;

public interface MapInterFace {
    public void mapDataPassToAct(Fragment fragment,VenuePOJO venuePOJO);
}

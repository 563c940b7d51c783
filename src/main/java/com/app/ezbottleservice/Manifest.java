/*
 * Holds the app's two custom permission names as string constants.
 */
package com.app.ezbottleservice;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.app.ezbottleservice.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE="com.app.ezbottleservice.permission.MAPS_RECEIVE";
    }
}

package com.lorvolia.m.app;

/**
 * The interface defining all the constants used in the Manifest file of the application.
 * 
 */
public final class Manifest {
    /**
     * The interface defining all the constants used for the permissions defined in the Manifest file of the
     * application.
     */
    public static final class permission {
        /**
         * A constant used to register for C2DM.
         */
        public static final String C2D_MESSAGE = "com.lorvolia.m.app.permission.C2D_MESSAGE";
        /**
         * A constant used for google map feature.
         */
        public static final String MAPS_RECEIVE = "com.lorvolia.m.app.permission.MAPS_RECEIVE";
    }

}

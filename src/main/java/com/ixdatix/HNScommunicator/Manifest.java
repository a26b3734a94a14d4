/*
 * Constant strings for two permission names: one Android platform permission and one scoped to
 * this package.
 */
package com.ixdatix.HNScommunicator;

public final class Manifest {
    public static final class permission {

        public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";

        public static final String C2D_MESSAGE = "com.ixdatix.HNScommunicator.permission.C2D_MESSAGE";

    }
}

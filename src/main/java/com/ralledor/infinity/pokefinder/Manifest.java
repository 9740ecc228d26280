/*
 * Exposes the app's C2D_MESSAGE permission name as a constant for code.
 */
package com.ralledor.infinity.pokefinder;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.ralledor.infinity.pokefinder.permission.C2D_MESSAGE";
    }

}

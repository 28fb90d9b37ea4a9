/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package es.calsatix.bodajessicaijosep;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "es.calsatix.bodajessicaijosep.permission.C2D_MESSAGE";
    }
}

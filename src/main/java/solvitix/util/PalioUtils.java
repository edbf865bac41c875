package solvitix.util;

public class PalioUtils {
    /** The package part of a qualified name ("a.b.C" gives "a.b"), empty for a name without one. */
    public static String getPackage(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(0, dot);
    }
}

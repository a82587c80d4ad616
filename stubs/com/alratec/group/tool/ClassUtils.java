// Stand-in for the alratec group SDK class of the same name; written only from how the project calls it.
package com.alratec.group.tool;

public final class ClassUtils {
    private ClassUtils() {
    }

    public static boolean isClassPresent(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}

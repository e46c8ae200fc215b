/*
 * Holds a fixed array of three integer resource identifiers.
 */
package app.res;

public final class ResourceIds {
    public static final int[] ids = {2130969030, 2130969031, 2130969032};
}

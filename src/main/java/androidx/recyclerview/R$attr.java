/*
 * Exposes one public static int attribute id read by this package.
 */
package androidx.recyclerview;

public abstract class R$attr {
    public static int recyclerViewStyle = 2130969498;
}

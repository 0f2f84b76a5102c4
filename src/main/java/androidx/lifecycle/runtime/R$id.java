/*
 * Exposes one public static int view id for this package's code.
 */
package androidx.lifecycle.runtime;

public abstract class R$id {
    public static int view_tree_lifecycle_owner = 2131296803;
}

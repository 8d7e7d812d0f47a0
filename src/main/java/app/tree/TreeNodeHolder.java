/*
 * Supplies the tree node an object holds, which may be null.
 */
package app.tree;

import org.jetbrains.annotations.Nullable;

public interface TreeNodeHolder {
    @Nullable
    TreeNode getNode();
}

/*
 * A tree node with an expanded flag, which starts true.
 */
package app.tree;

public abstract class ExpandableNode extends TreeNode {
    private boolean isExpanded = true;

    public final boolean isExpanded() {
        return isExpanded;
    }

    public final void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }
}

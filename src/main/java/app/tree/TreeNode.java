/*
 * Abstract tree node whose children come from getChildNode, which may return null.
 */
package app.tree;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 树结构的节点
 */
public abstract class TreeNode {

    @Nullable
    public abstract List<TreeNode> getChildNode();
}

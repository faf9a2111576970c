/*
 * Plain mutable holder for a node's indices, parent ChildNode, child list, visibility, minimum
 * sizes, weight and sizes array with offset and count, with no behaviour of its own.
 */
package app.core.common.support.internal.misc;

import java.util.ArrayList;
import java.util.List;

public class ViewTreeNode {
    public int index;
    public int lastIndex;

    public ChildNode parent;
    public int state = 0;

    public List<ChildNode> children = new ArrayList<ChildNode>();

    public boolean visible;
    public int minWidth;
    public int minHeight;
    public int weight;

    public int[] sizes = null;
    public int offset = 0;
    public int count = 0;
}

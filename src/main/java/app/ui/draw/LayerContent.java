/*
 * Draw modifier node that can also be told to invalidate.
 */
package app.ui.draw;

import B0.DrawModifierNode;

public interface LayerContent extends DrawModifierNode {

    void invalidate();
}

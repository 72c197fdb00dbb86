package app.ui.draw;

import B0.DrawModifierNode;

import modifier.Modifier;

import o0.ContentDrawScope;
import o0.DrawScope;

import P7.Unit;

import c8.Function1;

/**
 * Runs the draw block first, then draws the content.
 */
public final class DrawWithContentNode extends Modifier.Node
        implements DrawModifierNode {

    public Function1<? super DrawScope, Unit> onDraw;

    /**
     * Order matters: anything onDraw paints goes down first and the content is painted over it.
     * onDraw must be set before drawing.
     */
    @Override
    public final void draw(ContentDrawScope drawScope) {
        onDraw.invoke(drawScope);
        drawScope.drawContent();
    }

    // Always throws; instances come from the int constructor.
    public DrawWithContentNode() {
        throw null;
    }

    public DrawWithContentNode(int i) {
    }
}

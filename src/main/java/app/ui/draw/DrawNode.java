/*
 * Modifier node whose draw passes the scope to the onDraw callback.
 */
package app.ui.draw;

import B0.DrawModifierNode;

import modifier.Modifier;

import o0.ContentDrawScope;

import P7.Unit;

import c8.Function1;

public final class DrawNode extends Modifier.Node implements DrawModifierNode {
    public Function1<? super ContentDrawScope, Unit> onDraw;

    @Override
    public final void draw(ContentDrawScope drawScope) {
        // The int constructor leaves onDraw null, so it must be assigned before the first draw or
        // this throws NullPointerException.
        onDraw.invoke(drawScope);
    }

    // Always throws; instances come from the int constructor.
    public DrawNode() {
        throw null;
    }

    public DrawNode(int i) {
    }
}

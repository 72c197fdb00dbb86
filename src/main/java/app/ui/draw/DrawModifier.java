/*
 * Modifier element that draws through a ContentDrawScope.
 */
package app.ui.draw;

import modifier.Modifier;

import o0.ContentDrawScope;

public interface DrawModifier extends Modifier.Element {

    void draw(ContentDrawScope contextDrawScope);
}

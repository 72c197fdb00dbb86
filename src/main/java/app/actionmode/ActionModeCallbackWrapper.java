/*
 * Adapts a TextSelectionMenu to the platform floating action mode callback. Menu creation, item
 * clicks, preparation and dismissal are forwarded to the delegate, and the rectangle the mode
 * positions itself around is read from the delegate's current float bounds.
 */
package app.actionmode;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import callback.ZeroArgCallback;

import geometry.FloatRect;

import lang.Unit;

public final class ActionModeCallbackWrapper extends ActionMode.Callback2 {

    public final TextSelectionMenu delegate;

    public ActionModeCallbackWrapper(final TextSelectionMenu delegate) {
        super();

        this.delegate = delegate;
    }

    @Override
    public boolean onActionItemClicked(final ActionMode actionMode, final MenuItem menuItem) {
        return delegate.handleItemClick(actionMode, menuItem);
    }

    /**
     * Always returns true, so the action mode is started once the delegate has filled the menu.
     */
    @Override
    public boolean onCreateActionMode(final ActionMode actionMode, final Menu menu) {
        delegate.populateMenu(actionMode, menu);
        return true;
    }

    /**
     * The dismiss callback is optional; when it is unset, ending the mode has no other effect
     * here.
     */
    @Override
    public void onDestroyActionMode(final ActionMode actionMode) {
        final ZeroArgCallback<Unit> onDismiss = delegate.onDismiss;
        if (onDismiss != null) {
            onDismiss.invoke();
        }
    }

    /**
     * Int casts truncate toward zero, so a left edge of 10.7 becomes 10 and -3.2 becomes -3; a
     * null outRect is left alone.
     */
    @Override
    public void onGetContentRect(final ActionMode actionMode, final View view, final Rect outRect) {
        final FloatRect state = delegate.state;
        if (outRect != null) {
            outRect.set(
                    (int) state.left,
                    (int) state.top,
                    (int) state.right,
                    (int) state.bottom
            );
        }
    }

    @Override
    public boolean onPrepareActionMode(final ActionMode actionMode, final Menu menu) {
        // Without a mode or a menu nothing is refreshed, and false reports the menu as unchanged.
        if (actionMode == null || menu == null) {
            return false;
        }
        // Refresh the four menu items (ids 1 to 4) from their current actions.
        TextSelectionMenu.Companion.updateMenuItem(menu, 1, delegate.getOnCopy());
        TextSelectionMenu.Companion.updateMenuItem(menu, 2, delegate.getOnPaste());
        TextSelectionMenu.Companion.updateMenuItem(menu, 3, delegate.getOnCut());
        TextSelectionMenu.Companion.updateMenuItem(menu, 4, delegate.getOnSelectAll());
        return true;
    }
}

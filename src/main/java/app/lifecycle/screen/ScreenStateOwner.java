package app.lifecycle.screen;

import androidx.lifecycle.v_2;

/** Owner of a {@link ScreenState}. */
public interface ScreenStateOwner extends v_2 {
  /**
   * Returns the screen state held by this owner.
   */
  ScreenState getScreenState();
}

/*
 * Single-method callback that receives a String together with a Bundle.
 */
package events;

import android.os.Bundle;

public interface EventListener {
    void onEvent(String arg, Bundle arg1);
}

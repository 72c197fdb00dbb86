/*
 * Single-method callback that receives a Bundle; ConfigProvider forwards it to a handler.
 */
package events;

import android.os.Bundle;

public interface BundleListener {
    public void accept(Bundle arg);
}

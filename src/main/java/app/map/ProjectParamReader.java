/*
 * Reads the Parcelable stored under "project_param" using the typed Bundle.getParcelable overload,
 * which exists only from API level 33.
 */
package app.map;

import android.os.Bundle;
import android.os.Parcelable;

public final class ProjectParamReader {
    public ProjectParamReader() {
    }

    public static Object getProjectParam(Bundle bundle) {
        return bundle.getParcelable("project_param", Parcelable.class);
    }
}

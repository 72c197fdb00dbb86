/*
 * Binds a View to an AttributeMap and to the platform AutofillManager taken from the view's
 * context. Construction fails with IllegalStateException when that service is absent. Otherwise it
 * ends by marking the view important for autofill.
 */
package app.compat;

import android.view.View;
import android.view.autofill.AutofillManager;

public final class AutofillController implements AutofillTarget {
    public final AttributeMap attributes;
    public final AutofillManager autofillManager;
    public final View view;

    public AutofillController(View view, AttributeMap attributes) {
        this.view = view;
        this.attributes = attributes;
        AutofillManager systemService = view.getContext().getSystemService(AutofillManager.class);
        if (systemService == null) {
            throw new IllegalStateException("Autofill service could not be located.".toString());
        }
        this.autofillManager = systemService;
        ViewConfigCompat.markImportantForAutofill(view);
    }
}

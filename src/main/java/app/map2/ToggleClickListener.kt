package app.map2

import android.view.View

class ToggleClickListener(val owner: MapEditController) : View.OnClickListener {
    override fun onClick(v: View) {
        // The flag stops a second discard dialog from opening while one is already shown.
        if (!owner.stateHolder.isValid) {
            owner.showDiscardDialog()
        }
    }

}

/*
 * Lists the details screen's tabs, each labelled by a string resource.
 */
package app.screens

import androidx.annotation.StringRes
import com.fendefen.infield.R
import java.util.EnumSet

enum class DetailsTab(@StringRes val labelRes: Int) {
    PROPERTIES(labelRes = R.string.properties),
    PICTURE(labelRes = R.string.picture);

    /**
     * Equal to ordinal, so reordering the entries changes each tab's index.
     */
    val index: Int = ordinal

    companion object {
        val ALL_TABS: EnumSet<DetailsTab> = EnumSet.allOf(DetailsTab::class.java)
    }
}

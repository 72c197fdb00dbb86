package app.details

import androidx.annotation.StringRes
import java.util.EnumSet

/**
 * The index always equals the ordinal, so reordering constants renumbers the tabs.
 */
internal enum class AttachmentTab(@StringRes val labelResId: Int) {
    PROPERTIES(2131820910),
    PICTURES(2131820909);

    val index: Int = ordinal

    companion object {

        val ALL_TABS: EnumSet<AttachmentTab> = EnumSet.allOf(AttachmentTab::class.java)
    }
}

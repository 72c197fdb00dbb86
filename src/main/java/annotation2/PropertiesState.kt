package annotation2

import app.ui.attachments.PropertyItem
import com.fendefen.sdk.tags.model.Tag

/**
 * Loading until tags and property rows are resolved, then Content with both.
 */
sealed interface PropertiesState {

    /** Properties are being loaded */
    data object Loading : PropertiesState

    /**
     * Properties and tags when loaded.
     *
     * @param tags       List of resolved [Tag] objects
     * @param properties List of resolved property rows
     */
    data class Content(
        val tags: List<Tag>,
        val properties: List<PropertyItem>
    ) : PropertiesState

}

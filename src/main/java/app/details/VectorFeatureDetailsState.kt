/*
 * Describes vector feature details as Loading or Content. Both expose a title and a
 * manage-properties callback, and each also implements the matching AttachmentsUiState variant, so
 * one object meets both types. Loading compares all three of its fields, callbacks included.
 * Content compares only its data and featureId, so two Content values that differ only in
 * callbacks are equal and hash alike.
 */
package app.details

import app.ui.attachments.ImageAttachmentItem
import app.ui.attachments.PropertyItem
import app.ui.TextResolver

sealed interface VectorFeatureDetailsState {

    val title: TextResolver

    val onManagePropertiesClicked: () -> Unit

    class Loading(
        override val title: TextResolver,
        override val onManagePropertiesClicked: () -> Unit,
        val onEditPropertiesClicked: () -> Unit
    ) : VectorFeatureDetailsState, AttachmentsUiState.Loading {

        /**
         * Callbacks take part here, so two Loading values with the same title but different
         * callback objects are unequal unless those callbacks' own equals says otherwise.
         */
        override fun equals(other: Any?): Boolean {
            return if (this === other) {
                true
            } else if (other !is Loading) {
                false
            } else if (title != other.title) {
                false
            } else if (onManagePropertiesClicked != other.onManagePropertiesClicked) {
                false
            } else if (onEditPropertiesClicked != other.onEditPropertiesClicked) {
                false
            } else {
                true
            }
        }

        /**
         * With title, onManagePropertiesClicked and onEditPropertiesClicked hashing to 1, 2 and 3,
         * the result is 31*(31*1+2)+3 = 1026; it uses exactly the fields equals compares.
         */
        override fun hashCode(): Int {
            val prime = 31
            var result = title.hashCode()

            result = (prime * result) + onManagePropertiesClicked.hashCode()
            result = (prime * result) + onEditPropertiesClicked.hashCode()

            return result
        }

        override fun toString(): String {
            return (("Loading(" +
                    "title=" + title +
                    ", onManagePropertiesClicked=" + onManagePropertiesClicked) +
                    ", onEditPropertiesClicked=" + onEditPropertiesClicked) +
                    ')'
        }
    }

    /**
     * onTakePictureClicked has a default but featureId, declared after it, has none, so a call
     * that relies on that default must pass featureId by name.
     */
    class Content(
        override val title: TextResolver,
        override val onManagePropertiesClicked: () -> Unit,
        val onEditPropertiesClicked: () -> Unit,
        override val properties: List<PropertyItem>,
        override val attachments: List<ImageAttachmentItem>,
        /** The sheet's take-picture action; the map screen supplies it (see [withTakePicture]). */
        override val onTakePictureClicked: () -> Unit = {},
        /** The feature shown: two features that look alike are still two contents. */
        val featureId: String,
    ) : VectorFeatureDetailsState, AttachmentsUiState.Content {

        // Callbacks are left out of equality on purpose
        override fun equals(other: Any?): Boolean {
            // The lists compare element by element through List equals, so two contents match only
            // when their properties and attachments items are equal pairwise.
            return if (this === other) {
                true
            } else if (other !is Content) {
                false
            } else if (title != other.title) {
                false
            } else if (properties != other.properties) {
                false
            } else if (attachments != other.attachments) {
                false
            } else if (featureId != other.featureId) {
                false
            } else {
                true
            }
        }

        /**
         * This must use exactly the fields equals uses. The result is 31*(31*(31*title + properties) +
         * attachments) + featureId, with each term being that field's hashCode. Adding a field to one method
         * requires adding it to the other.
         */
        override fun hashCode(): Int {
            // For field hashes 1, 2, 3 and 4 this gives 31*(31*(31*1+2)+3)+4 = 31810; larger
            // values wrap on Int overflow.
            val prime = 31
            var result = title.hashCode()

            result = (prime * result) + properties.hashCode()
            result = (prime * result) + attachments.hashCode()
            result = (prime * result) + featureId.hashCode()

            return result
        }

        override fun toString(): String {
            return ((("Content(" +
                    "title=" + title +
                    ", onManagePropertiesClicked=" + onManagePropertiesClicked) +
                    ", onEditPropertiesClicked=" + onEditPropertiesClicked) +
                    ", properties=" + properties) +
                    ", attachments=" + attachments +
                    ')'
        }
    }
}

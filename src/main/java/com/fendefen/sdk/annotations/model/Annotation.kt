package com.fendefen.sdk.annotations.model

import com.fendefen.sdk.common.Color
import com.mapbox.geojson.Geometry
import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.ToJson

/**
 * Class that describes an annotation.
 *
 * @property annotationId The id of the annotation.
 * @property geometry The geometry of the annotation.
 * @property projectId The id of the project to which the annotation is linked.
 * @property missionId The id of the mission to which the annotation is linked.
 * @property annotationName The name of the annotation.
 * @property description The description of the annotation.
 * @property iconId The id of the icon of the annotation.
 * @property attachmentsId A list of ids of the file attachments of the annotation.
 * @property creationUser The id of the user who created the annotation.
 * @property creationDate The date at which the annotation was created.
 * @property stroke The stroke [Color] of the annotation.
 * @property strokeDasharray The stroke's dash size and gap length.
 * @property strokeWidth The width of the stroke.
 * @property fill The fill [Color] of the annotation.
 * @constructor Constructs an annotation.
 */
@JsonClass(generateAdapter = true)
data class Annotation(
    @Json(name = "_id") val annotationId: String,
    val geometry: Geometry,
    @Json(name = "project") val projectId: String,
    @Json(name = "mission") val missionId: String?,
    @Json(name = "name") val annotationName: String,
    val description: String?,
    @Json(name = "icon") val iconId: String,
    @Json(name = "attachments") val attachmentsId: List<String> = emptyList(),
    @Json(name = "creation_user") val creationUser: String?,
    @Json(name = "creation_date") val creationDate: String,
    val stroke: Color?,
    @Json(name = "stroke_dasharray") val strokeDasharray: List<Double>?,
    @Json(name = "stroke_width") val strokeWidth: Double?,
    val fill: Color?,
    @Json(name = "properties") val properties: Properties
) {

    /**
     * Sealed class that describes the properties of the annotation.
     */
    sealed class Properties {
        /**
         * Every subclass gives a non-null category, so null here only comes from the nullable
         * declaration.
         */
        abstract val category: AnnotationCategory?

        /**
         * A note annotation with no other property.
         */
        data object Note : Properties() {
            override val category: AnnotationCategory? = AnnotationCategory.NOTE
        }

        /**
         * An issue annotation with a series of possible properties.
         */
        data class Issue(
            val component: String? = null,
            val defect: String? = null,
            val severity: String? = null,
            val priority: String? = null,
            val actions: String? = null,
            val status: String? = null,
            val custom: String? = null
        ) : Properties() {
            override val category: AnnotationCategory? = AnnotationCategory.ISSUE
        }

        /**
         * A unknown annotation.
         */
        data class Unknown(
            override val category: AnnotationCategory
        ) : Properties()

        /**
         * JSON Adapted for the [Properties].
         */
        internal class JsonAdapter {
            /**
             * A null or absent properties object is read as Note, like a missing category.
             */
            @FromJson
            fun fromJson(propertiesJson: PropertiesJson?): Properties {
                // A missing category is read as a note
                val category = propertiesJson?.category ?: return Note

                // Matching uses data-class equality on rawValue, so it is case-sensitive: "note"
                // gives Note, while "Note" gives Unknown.
                return when (category) {
                    AnnotationCategory.NOTE -> Note
                    // The arguments are positional in Issue's declared order, so reordering
                    // Issue's parameters would silently swap the fields.
                    AnnotationCategory.ISSUE -> Issue(
                        propertiesJson.component,
                        propertiesJson.defect,
                        propertiesJson.severity,
                        propertiesJson.priority,
                        propertiesJson.actions,
                        propertiesJson.status,
                        propertiesJson.custom
                    )
                    else -> Unknown(category)
                }
            }

            @ToJson
            fun toJson(properties: Properties): PropertiesJson {
                return when (properties) {
                    // Note is an object, so this branch uses equality rather than a type check.
                    // Only the category is written.
                    Note -> {
                        PropertiesJson(
                            category = properties.category
                        )
                    }
                    is Issue -> {
                        PropertiesJson(
                            component = properties.component,
                            defect = properties.defect,
                            severity = properties.severity,
                            priority = properties.priority,
                            actions = properties.actions,
                            status = properties.status,
                            custom = properties.custom,
                            category = properties.category
                        )
                    }
                    is Unknown -> {
                        // Only the category survives, so any component, defect or other fields
                        // read with an unknown category are lost on a round trip.
                        PropertiesJson(
                            category = properties.category
                        )
                    }
                }
            }
        }
    }

    /**
     * JSON Class for the [Properties].
     */
    @JsonClass(generateAdapter = true)
    data class PropertiesJson(
        val category: AnnotationCategory? = null,
        val component: String? = null,
        val defect: String? = null,
        val severity: String? = null,
        val priority: String? = null,
        val actions: String? = null,
        val status: String? = null,
        val custom: String? = null
    )
}

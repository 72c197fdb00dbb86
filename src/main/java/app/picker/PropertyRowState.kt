/*
 * One schema property listed on screen, holding its key and parsed type.
 */
package app.picker

import vector.domain.PropertyType

data class PropertyRowState(val key: String, val type: PropertyType)

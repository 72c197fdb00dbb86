@file:JvmName("SafeParcelWriter")

package styling

import com.fendefen.sdk.styles.model.Style

/** The feature property a style is keyed on (its "key" property), or null. */
@get:JvmName("styleKey")
val Style.styleKey: String?
    get() = properties["key"] as? String

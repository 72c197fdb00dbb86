package styles

import com.fendefen.sdk.styles.model.Style

/** Owners of styles, from the most to the least specific. */
enum class StyleScope { USER, PROJECT, COMPANY, DOMAIN, SYSTEM }

class StyleEntry(val style: Style, val scope: StyleScope)

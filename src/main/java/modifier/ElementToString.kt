package modifier

import modifier.f_2

/**
 * Appends an element of a modifier chain to the text built so far, separated by a comma.
 */
val ElementToString: (String, f_2.b_2) -> String = { acc: String, element: f_2.b_2 ->
    if (acc.isEmpty()) element.toString() else "$acc, $element"
}

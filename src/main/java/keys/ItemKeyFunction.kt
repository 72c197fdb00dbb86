package keys

import app.company.CompanyItem

/** The key of a list row: kind 2 keys company rows by the company id. */
class ItemKeyFunction(val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = (item as CompanyItem).id
}

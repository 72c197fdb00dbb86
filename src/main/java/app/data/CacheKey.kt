/*
 * Value key over a collection id and attribute; equals and hashCode use exactly these two strings,
 * so equal keys hit the same map entry.
 */
package app.data

class CacheKey(val collectionId: String, val attribute: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CacheKey) return false
        return this.collectionId == other.collectionId &&
                this.attribute == other.attribute
    }

    override fun hashCode(): Int {
        return collectionId.hashCode() * 31 + attribute.hashCode()
    }

    override fun toString(): String {
        return "CacheKey(collectionId=$collectionId, attribute=$attribute)"
    }
}

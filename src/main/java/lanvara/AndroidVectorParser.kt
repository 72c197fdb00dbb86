/*
 * Reads float attributes from a TypedArray, falling back to the default when
 * AttributeUtils.hasAttribute reports the name absent on xmlParser, and in either case ORs the
 * array's changingConfigurations bits into config.
 */
package lanvara

import android.content.res.TypedArray
import org.xmlpull.v1.XmlPullParser
import xml.AttributeUtils

internal data class AndroidVectorParser(val xmlParser: XmlPullParser, var config: Int = 0) {

    fun TypedArray.readFloatAttribute(name: String, index: Int, defaultValue: Float): Float =
        (if (AttributeUtils.hasAttribute(xmlParser, name)) {
            this.getFloat(index, defaultValue)
        } else defaultValue).also {
            addConfigurations(this.changingConfigurations)
        }

    fun addConfigurations(configurations: Int) {
        config = configurations or config
    }
}

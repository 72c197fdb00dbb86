/*
 * RawJsonApi is the ServiceHolder type that wraps a RawJsonService.
 */
package raw

import common.ServiceHolder
import rawjson.RawJsonService

typealias RawJsonApi = ServiceHolder<RawJsonService>

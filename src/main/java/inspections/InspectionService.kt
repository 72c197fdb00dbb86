/*
 * Declares InspectionService and InspectionApi, the ServiceHolder type that wraps it.
 */
package inspections

import common.ServiceHolder

interface InspectionService

typealias InspectionApi = ServiceHolder<InspectionService>

/*
 * Names the asset service holder AssetApi, with AssetsClient as a second name.
 */
package assets

import auth.AssetService
import common.ServiceHolder

typealias AssetApi = ServiceHolder<AssetService>

typealias AssetsClient = AssetApi

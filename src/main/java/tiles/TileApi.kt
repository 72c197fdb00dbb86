/*
 * Keeps only the base HttpUrl it is given and declares no methods.
 */
package tiles

import okhttp3.HttpUrl

class TileApi(val baseUrl: HttpUrl)

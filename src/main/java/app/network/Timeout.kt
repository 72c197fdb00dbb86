/*
 * Optional read and write timeouts in milliseconds, each null by default.
 */
package app.network

data class Timeout(
    val readTimeoutMs: Int? = null,
    val writeTimeoutMs: Int? = null,
)

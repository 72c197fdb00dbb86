/*
 * Client settings where baseUrl and headers are required, and timeouts (in milliseconds) and token
 * auto-refresh have defaults.
 */
package app.network

public data class FendefenSdkConfig(
    public val baseUrl: String,
    public val connectTimeoutMs: Long = 10_000L,
    public val readTimeoutMs: Long = 30_000L,
    public val writeTimeoutMs: Long = 30_000L,
    public val enableTokenAutoRefresh: Boolean = true,
    public val httpHeaders: Map<String, String>,
)

/*
 * Lets network code use ImageUrlBuilder under the name UrlProvider.
 */
package app.network

typealias UrlProvider = ImageUrlBuilder

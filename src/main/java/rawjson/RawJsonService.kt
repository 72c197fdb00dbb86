/*
 * Declares RawJsonService, a memberless interface wrapped by RawJsonApi.
 */
package rawjson

interface RawJsonService

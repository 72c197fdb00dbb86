/*
 * An interface with no members, so it declares no server calls.
 */
package components

interface ComponentService

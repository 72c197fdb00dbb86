/*
 * Declares ImageService, an interface with no members; MediaApi holds one.
 */
package images

interface ImageService

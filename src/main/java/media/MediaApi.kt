/*
 * Holds an ImageService that must be set before its first read.
 */
package media

import images.ImageService

class MediaApi {
    lateinit var imageService: ImageService
}

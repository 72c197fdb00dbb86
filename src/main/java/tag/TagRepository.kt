/*
 * TagRepository here is another name for tags.TagRepository.
 */
package tag

typealias TagRepository = tags.TagRepository

/*
 * Makes tags.TagRepository available in app.tags under the same name.
 */
package app.tags

typealias TagRepository = tags.TagRepository

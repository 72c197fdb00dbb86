/*
 * Declares an empty category service interface and CategoryApi, its service holder alias.
 */
package categories

import common.ServiceHolder

interface CategoryService

typealias CategoryApi = ServiceHolder<CategoryService>

/*
 * DatasetClient is simply another name for datasets.DatasetApi.
 */
package app.datasets

typealias DatasetClient = datasets.DatasetApi

/*
 * Makes datasets.DatasetApi available in the client package as DatasetClient.
 */
package client

typealias DatasetClient = datasets.DatasetApi

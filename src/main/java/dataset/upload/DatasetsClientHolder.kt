/*
 * Wraps a dataset client in a class that exposes it as a public property.
 */
package dataset.upload

import datasets.DatasetClient

class DatasetsClientHolder(val datasetsClient: DatasetClient)

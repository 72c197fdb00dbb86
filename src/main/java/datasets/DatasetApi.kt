package datasets

/** Holds the dataset service (or, for SdkServices.layerApi, the layer service). */
class DatasetApi(val service: Any)

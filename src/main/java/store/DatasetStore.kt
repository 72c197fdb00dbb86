package store

import android.content.Context

/** A store of datasets opened in [context] with [config]. */
class DatasetStore(val context: Context, val config: DatasetConfig)

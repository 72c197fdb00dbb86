package vector.domain

import java.io.File

/** A picture taken for a vector feature, waiting to be uploaded. */
class FeatureImage(val file: File)

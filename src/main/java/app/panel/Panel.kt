package app.panel

/** The details panel the map shows for a clicked feature. */
enum class Panel { ANNOTATION_DETAILS, GCP_DETAILS, VECTOR_FEATURE_DETAILS, FLIGHT_IMAGE }

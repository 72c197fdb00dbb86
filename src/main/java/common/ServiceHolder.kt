package common

/** Holds one Retrofit service. */
class ServiceHolder<S>(val api: S)

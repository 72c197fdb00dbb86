package network

/** The server could not be reached: OkHttp reports this as an IOException. */
typealias NetworkException = java.io.IOException

typealias HttpErrorException = errors.ApiException

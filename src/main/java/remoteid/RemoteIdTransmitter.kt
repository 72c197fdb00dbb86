package remoteid

/** The remote ID transmitter that app/di/MainViewModelDefinition injects. */
class RemoteIdTransmitter

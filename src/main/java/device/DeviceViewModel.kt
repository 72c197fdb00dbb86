package device

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import hardware.DeviceRepository

/** The device screen's view model of app/di/ViewModelDefinition. */
class DeviceViewModel(
    val savedStateHandle: SavedStateHandle,
    val deviceRepository: DeviceRepository,
    val args: DeviceArgs,
) : ViewModel()

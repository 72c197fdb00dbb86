/*
 * Creates DeviceViewModel from caller-supplied DeviceArgs together with the saved state and the
 * device repository, and exposes the SDK project API as a singleton.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import app.network.SdkServices
import device.DeviceArgs
import device.DeviceViewModel
import hardware.DeviceRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val ViewModelDefinition = module {
    viewModel { (args: DeviceArgs) ->
        DeviceViewModel(
            get<SavedStateHandle>(),
            get<DeviceRepository>(),
            args,
        )
    }
    single { get<SdkServices>().projectApi }
}

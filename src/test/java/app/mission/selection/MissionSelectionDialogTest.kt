package app.mission.selection

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.missions.MissionRepository
import app.missions.search.MissionSearchApi
import com.fendefen.sdk.missions.model.Mission
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.finishUiWork
import server.AppServer
import server.click
import server.idleUntil
import server.nodesWithText
import server.signedIn

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MissionSelectionDialogTest {
    private val server = AppServer()

    class MapHost : Fragment(), MissionSelectionDialog.Callback {
        var selected: Mission? = null
        override fun onMissionSelected(mission: Mission) {
            selected = mission
        }
    }

    @After fun tearDown() {
        finishUiWork()
        stopKoin()
        server.stop()
    }

    @Test fun pickedMissionReachesTheFragmentThatShowedTheDialog() {
        val api = server.signedIn().create(MissionSearchApi::class.java)
        startKoin { modules(module { viewModel { (id: String) -> SelectionViewModel(id, MissionRepository(api)) } }) }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = MapHost()
        activity.supportFragmentManager.beginTransaction().add(host, "map").commitNow()

        // As the map's ShowMissionDialogAction shows it.
        MissionSelectionDialog().apply { arguments = bundleOf("project_id" to "p-pit") }.show(host.childFragmentManager, "MissionDialog")
        host.childFragmentManager.executePendingTransactions()
        val dialog = host.childFragmentManager.findFragmentByTag("MissionDialog") as MissionSelectionDialog
        val window = dialog.requireDialog().window!!.decorView
        idleUntil { window.nodesWithText("Pit June").isNotEmpty() }
        window.nodesWithText("Pit June").single().click()

        assertEquals("mi-pit-2", host.selected?.id)
        host.childFragmentManager.executePendingTransactions()
        assertNull(host.childFragmentManager.findFragmentByTag("MissionDialog"))
    }
}

/*
 * Describes each screen change as a command that builds the target fragment, with a flag for
 * whether NavigationExecutor records the replacement on the back stack. Argument-free commands
 * expose shared instances through their companions, while parameterised commands pack their fields
 * into the fragment's arguments under string keys. NavigationExecutor handles ReturnCommand and
 * ClearBackStackCommand itself and never calls their createFragment.
 */
package navigation

import annotation.edit.CreateEditAnnotationFragment
import app.company.SearchFragment
import app.fullscreenphoto.FullScreenPhotoFragment
import app.fullscreenphoto.FullScreenPhotoParams
import app.login.AuthHostFragment
import app.map.MissionMapFragment
import app.picker.EditVectorPropertiesFragment
import app.picker.ManageVectorPropertiesFragment
import com.mapbox.geojson.Geometry
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import projects.ui.CompanySelection
import projects.ui.ProjectsFragment

/**
 * Every parameterised command below keeps the default true, so a later ReturnCommand pop goes back
 * from their screens.
 */
sealed class NavigationCommand(val addToBackStack: Boolean = true) {
    /**
     * Each implementation builds a new fragment on every call rather than reusing one.
     */
    abstract fun createFragment(): Fragment

    class MapCommand(addToBackStack: Boolean) : NavigationCommand(addToBackStack) {
        override fun createFragment(): Fragment {
            return AuthHostFragment()
        }

        companion object {
            /**
             * The shared instance records the AuthHostFragment replacement on the back stack.
             */
            val instance: MapCommand = MapCommand(true)
        }
    }

    class OverviewCommand(addToBackStack: Boolean) : NavigationCommand(addToBackStack) {
        override fun createFragment(): Fragment {
            return SearchFragment()
        }

        companion object {
            /**
             * False here: the SearchFragment replacement is not recorded, so a later pop does not
             * undo it.
             */
            val instance: OverviewCommand = OverviewCommand(false)
        }
    }

    /**
     * Open so that its companion object below can extend it.
     */
    open class ReturnCommand(addToBackStack: Boolean) : NavigationCommand(addToBackStack) {
        override fun createFragment(): Fragment {
            // NavigationExecutor pops the back stack for any ReturnCommand before reaching
            // createFragment, so this fragment is never shown through it.
            return Fragment()
        }

        // The companion is itself the shared command, so callers can pass NavigationCommand.ReturnCommand.
        companion object : ReturnCommand(true) {
            /**
             * Returns the companion itself, so ReturnCommand.instance and ReturnCommand are one
             * object.
             */
            val instance: ReturnCommand get() = this
        }
    }

    class ClearBackStackCommand(addToBackStack: Boolean) :
        NavigationCommand(addToBackStack) {
        override fun createFragment(): Fragment {
            return Fragment()
        }

        companion object {
            /**
             * NavigationExecutor ignores this flag: it pops every back-stack entry and shows
             * AuthHostFragment outside the back stack, doing nothing if one is already displayed.
             */
            val instance: ClearBackStackCommand = ClearBackStackCommand(true)
        }
    }

    class AnnotationIdCommand(
        val projectId: String,
        val missionId: String,
        val annotationId: String
    ) : NavigationCommand() {
        override fun createFragment(): Fragment {
            return CreateEditAnnotationFragment().apply {
                // Shares the project_id and mission_id keys with AnnotationGeometryCommand;
                // annotation_params here wraps only the annotation id.
                setArguments(
                    bundleOf(
                        "project_id" to this@AnnotationIdCommand.projectId,
                        "mission_id" to this@AnnotationIdCommand.missionId,
                        "annotation_params" to CreateEditAnnotationFragment.Params.AnnotationParams(
                            annotationId
                        )
                    )
                )
            }
        }
    }

    class AnnotationGeometryCommand(
        val projectId: String,
        val missionId: String,
        val annotationGeometry: Geometry,
        val annotationLabel: String?
    ) : NavigationCommand() {
        override fun createFragment(): Fragment {
            return CreateEditAnnotationFragment().apply {
                // The geometry goes in as its GeoJSON string from toJson, and a null label is
                // passed through unchanged.
                setArguments(
                    bundleOf(
                        "project_id" to this@AnnotationGeometryCommand.projectId,
                        "mission_id" to this@AnnotationGeometryCommand.missionId,
                        "annotation_params" to CreateEditAnnotationFragment.Params.GeometryParams(
                            annotationGeometry.toJson(),
                            annotationLabel
                        )
                    )
                )
            }
        }
    }

    class CollectionCommand(val collectionId: String) : NavigationCommand() {
        override fun createFragment(): Fragment {
            return EditVectorPropertiesFragment().apply {
                setArguments(
                    bundleOf(
                        "collection_id" to collectionId
                    )
                )
            }
        }
    }

    /**
     * Uses the same collection_id key as CollectionCommand plus feature_id, but opens
     * ManageVectorPropertiesFragment instead of EditVectorPropertiesFragment.
     */
    class FeatureCommand(val collectionId: String, val featureId: String) : NavigationCommand() {
        override fun createFragment(): Fragment {
            return ManageVectorPropertiesFragment().apply {
                setArguments(
                    bundleOf(
                        "collection_id" to collectionId,
                        "feature_id" to featureId
                    )
                )
            }
        }
    }

    class PhotoAttachmentCommand(val attachment: FullScreenPhotoParams) : NavigationCommand() {
        override fun createFragment(): Fragment {
            return FullScreenPhotoFragment().apply {
                // bundleOf throws IllegalArgumentException if the value is not a type a Bundle can
                // hold, such as Parcelable or Serializable; the same holds for the next two
                // commands.
                setArguments(
                    bundleOf(
                        "photo_attachment" to attachment
                    )
                )
            }
        }
    }

    class SelectCompanyCommand(val selectedCompany: CompanySelection) : NavigationCommand() {
        override fun createFragment(): Fragment {
            return ProjectsFragment().apply {
                setArguments(
                    bundleOf(
                        "selected_company" to selectedCompany
                    )
                )
            }
        }
    }

    class ProjectParamCommand(val projectParam: MissionMapFragment.ProjectParam) : NavigationCommand() {
        override fun createFragment(): Fragment {
            return MissionMapFragment().apply {
                setArguments(
                    bundleOf(
                        "project_param" to projectParam
                    )
                )
            }
        }
    }
}

/*
 * Converts InspectionTask to and from a twelve-member JSON object, mapping keys such as _id,
 * company and inspection_folder onto the task's properties. fromJson stores each member in a
 * nullable local and throws as soon as a required member is JSON null; after endObject it throws
 * for any required member that never appeared. The two list members, collection_tasks and
 * collection_points, are tracked in a bit mask. When both were read, the constructor is called
 * directly; otherwise a reflective constructor that fills in defaults is looked up, cached in
 * constructorRef and reused. toJson writes all twelve keys in a fixed order.
 */
package com.fendefen.sdk.inspection.tasks.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class InspectionTaskJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InspectionTask>() {
    /**
     * selectName returns each name's position here, so the when branches in fromJson depend on
     * this exact order: 0 is _id and 11 is collection_points.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "_id",
            "name",
            "state",
            "revert_state",
            "company",
            "project",
            "inspection_folder",
            "collection_tasks",
            "deadline",
            "creation_date",
            "assignment",
            "collection_points",
        )

    /**
     * One non-null String adapter serves all the required text members: _id, name, company,
     * inspection_folder and creation_date.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * A JSON null for state fails the read at once, because the value must be non-null.
     */
    private val stateAdapter: JsonAdapter<InspectionTask.State> =
        moshi.adapter(
            InspectionTask.State::class.java,
            emptySet(),
            "state",
        )

    /**
     * Declared nullable so that a JSON null for revert_state becomes a null property instead of an
     * error.
     */
    private val nullableRevertStateAdapter: JsonAdapter<InspectionTask.RevertState?> =
        moshi.adapter(
            InspectionTask.RevertState::class.java,
            emptySet(),
            "revertState",
        )

    /**
     * Shared by project and deadline, the only plain text members that accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "projectId",
        )

    /**
     * Serves both collection_tasks and collection_points.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "collectionTaskIds",
        )

    /**
     * Nullable, so a JSON null assignment reads as a null property.
     */
    private val nullableAssignmentAdapter: JsonAdapter<InspectionTask.Assignment?> =
        moshi.adapter(
            InspectionTask.Assignment::class.java,
            emptySet(),
            "assignment",
        )

    @Volatile
    private var constructorRef: Constructor<InspectionTask>? = null

    /**
     * A member that appears twice keeps its last value. Because the mask only ever clears bits, a
     * repeated list member leaves the mask unchanged.
     */
    override fun fromJson(reader: JsonReader): InspectionTask {
        var id: String? = null
        var name: String? = null
        var state: InspectionTask.State? = null
        var revertState: InspectionTask.RevertState? = null
        var companyId: String? = null
        var projectId: String? = null
        var inspectionFolderId: String? = null
        var collectionTaskIds: List<String>? = null
        var deadline: String? = null
        var creationDate: String? = null
        var assignment: InspectionTask.Assignment? = null
        var collectionPointIds: List<String>? = null
        // Starts with every bit set. Bits 7 and 11 match the parameter positions of
        // collectionTaskIds and collectionPointIds and are cleared when those members are read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    id =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id",
                            "_id",
                            reader,
                        )
                1 ->
                    name =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader,
                        )
                2 ->
                    state =
                        stateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "state",
                            "state",
                            reader,
                        )
                // Like project, deadline and assignment, revert_state may be JSON null or absent,
                // and then stays null.
                3 -> {
                    revertState = nullableRevertStateAdapter.fromJson(reader)
                }
                4 ->
                    companyId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "companyId",
                            "company",
                            reader,
                        )
                5 -> {
                    projectId = nullableStringAdapter.fromJson(reader)
                }
                6 ->
                    inspectionFolderId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "inspectionFolderId",
                            "inspection_folder",
                            reader,
                        )
                7 -> {
                    collectionTaskIds =
                        listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "collectionTaskIds",
                            "collection_tasks",
                            reader,
                        )
                    // 0xffffff7f clears bit 7 (value 128), marking collectionTaskIds as supplied.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    deadline = nullableStringAdapter.fromJson(reader)
                }
                9 ->
                    creationDate =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "creationDate",
                            "creation_date",
                            reader,
                        )
                10 -> {
                    assignment = nullableAssignmentAdapter.fromJson(reader)
                }
                11 -> {
                    collectionPointIds =
                        listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "collectionPointIds",
                            "collection_points",
                            reader,
                        )
                    // 0xfffff7ff clears bit 11 (value 2048), marking collectionPointIds as
                    // supplied.
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffff77f is the mask with exactly bits 7 and 11 cleared. Example: with only
        // collection_tasks in the input, mask0 is 0xfffff7ff, this test fails, and the else branch
        // lets the constructor supply collectionPointIds. With both members present, the direct
        // call runs, and its casts cannot fail because both lists were set.
        return if (mask0 == 0xfffff77f.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            InspectionTask(
                id = id ?: throw Util.missingProperty("id", "_id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                state = state ?: throw Util.missingProperty("state", "state", reader),
                revertState = revertState,
                companyId =
                    companyId ?: throw Util.missingProperty(
                        "companyId",
                        "company",
                        reader,
                    ),
                projectId = projectId,
                inspectionFolderId =
                    inspectionFolderId ?: throw Util.missingProperty(
                        "inspectionFolderId",
                        "inspection_folder",
                        reader,
                    ),
                collectionTaskIds = collectionTaskIds as List<String>,
                deadline = deadline,
                creationDate =
                    creationDate ?: throw Util.missingProperty(
                        "creationDate",
                        "creation_date",
                        reader,
                    ),
                assignment = assignment,
                collectionPointIds = collectionPointIds as List<String>,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (includes DefaultConstructorMarker)
            val localConstructor: Constructor<InspectionTask> =
                this.constructorRef
                    ?: InspectionTask::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        InspectionTask.State::class.java,
                        InspectionTask.RevertState::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        String::class.java,
                        String::class.java,
                        InspectionTask.Assignment::class.java,
                        List::class.java,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // Required members are checked in argument order before the call, so the first missing
            // one is the one reported. mask0 tells the constructor which list arguments to replace
            // with defaults, which is why passing null for an unread list is fine here.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "_id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                state ?: throw Util.missingProperty("state", "state", reader),
                revertState,
                companyId ?: throw Util.missingProperty("companyId", "company", reader),
                projectId,
                inspectionFolderId ?: throw Util.missingProperty(
                    "inspectionFolderId",
                    "inspection_folder",
                    reader,
                ),
                collectionTaskIds,
                deadline,
                creationDate ?: throw Util.missingProperty(
                    "creationDate",
                    "creation_date",
                    reader,
                ),
                assignment,
                collectionPointIds,
                mask0,
                /* DefaultConstructorMarker = */ null,
            )
        }
    }

    /**
     * Every key is written even when its value is null. Whether a null member then appears in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value: InspectionTask?,
    ) {
        // A null task is rejected here rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value.id)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("state")
        stateAdapter.toJson(writer, value.state)

        writer.name("revert_state")
        nullableRevertStateAdapter.toJson(writer, value.revertState)

        writer.name("company")
        stringAdapter.toJson(writer, value.companyId)

        writer.name("project")
        nullableStringAdapter.toJson(writer, value.projectId)

        writer.name("inspection_folder")
        stringAdapter.toJson(writer, value.inspectionFolderId)

        writer.name("collection_tasks")
        listOfStringAdapter.toJson(writer, value.collectionTaskIds)

        writer.name("deadline")
        nullableStringAdapter.toJson(writer, value.deadline)

        writer.name("creation_date")
        stringAdapter.toJson(writer, value.creationDate)

        // The assignment is written as a nested object by whatever adapter Moshi supplied for
        // InspectionTask.Assignment.
        writer.name("assignment")
        nullableAssignmentAdapter.toJson(writer, value.assignment)

        writer.name("collection_points")
        listOfStringAdapter.toJson(writer, value.collectionPointIds)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InspectionTask)"
}

/*
 * Wraps another okio FileSystem and forwards every call to it, changing two behaviours: sink first
 * creates any missing ancestor directories of the target, and both listing methods sort what the
 * delegate returns. The existence checks inside sink go through this wrapper's own metadataOrNull,
 * and the directories are made through its createDirectory, so both still reach the delegate.
 */
package app.fs

import okio.FileHandle
import okio.FileMetadata
import okio.FileSystem
import okio.Path
import okio.Sink
import okio.Source

/**
 * A file system that forwards to [delegate], creating missing parent directories
 * before opening a sink and returning directory listings sorted.
 */
class ParentCreatingFileSystem(private val delegate: FileSystem) : FileSystem() {

    override fun atomicMove(source: Path, target: Path) {
        return delegate.atomicMove(source, target)
    }

    override fun canonicalize(path: Path): Path {
        return delegate.canonicalize(path)
    }

    override fun createDirectory(dir: Path) {
        return delegate.createDirectory(dir)
    }

    override fun delete(path: Path) {
        return delegate.delete(path)
    }

    override fun list(dir: Path): List<Path> {
        // Sorted by Path's natural ordering, so callers get a stable order whatever order the
        // delegate lists in.
        return delegate.list(dir).sorted()
    }

    override fun listOrNull(dir: Path): List<Path>? {
        // A null from the delegate stays null; only a real listing is sorted.
        return delegate.listOrNull(dir)?.sorted()
    }

    override fun metadataOrNull(path: Path): FileMetadata? {
        return delegate.metadataOrNull(path)?.let { metadata ->
            if (metadata.symlinkTarget != null) {
                metadata.copy(symlinkTarget = metadata.symlinkTarget)
            } else {
                metadata
            }
        }
    }

    override fun openReadOnly(file: Path): FileHandle {
        return delegate.openReadOnly(file)
    }

    override fun appendingSink(file: Path): Sink {
        return delegate.appendingSink(file)
    }

    override fun sink(file: Path): Sink {
        // A root or bare relative name has no parent, so nothing is created and the sink opens
        // directly.
        val parent = file.parent
        parent?.let {
            // Collect missing ancestors so they are created from the outermost one inwards.
            val creationStack = ArrayDeque<Path>()
            var current = parent
            // The walk stops at the first ancestor that exists or at the top of the path. With
            // only /a present and file /a/b/c/f, the deque ends as [/a/b, /a/b/c].
            while (current != null && !exists(current)) {
                creationStack.addFirst(current)
                current = current.parent
            }
            creationStack.forEach(::createDirectory)
        }
        return delegate.sink(file)
    }

    override fun source(file: Path): Source {
        return delegate.source(file)
    }

    override fun toString(): String {
        // Shows the wrapper's class name around the delegate's own text.
        return "${this::class.simpleName}($delegate)"
    }
}

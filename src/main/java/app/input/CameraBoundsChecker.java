/*
 * Clamps, projects and unprojects points between a root coordinate space and a target's space,
 * then queries a TextLayout with the result. clampToBounds pins a point to the target's bounding
 * box in the root, and projectToBounds moves a point into target space. toPixelY and
 * isInsideBounds chain these two steps before asking the layout. Both Coordinates fields are set
 * from outside and may be null or detached: projection then returns the point unchanged, and
 * clamping uses Rect.EMPTY.
 */
package app.input;

import geometry.Offset;
import geometry.Rect;
import layout.Coordinates;
import sequence.SequenceBuilder;
import text.TextLayout;

public final class CameraBoundsChecker {
    public final TextLayout textLayout;

    /**
     * Set by callers and read on every call, so results change as soon as it is reassigned.
     */
    public Coordinates targetCoordinates;

    public Coordinates rootCoordinates;

    public CameraBoundsChecker(TextLayout textLayout) {
        this.textLayout = textLayout;
    }

    /**
     * Returns the point with x and y each held within the target's box in root space. For example,
     * with left 10, right 110 and x 150, x becomes 110, while x 50 stays 50.
     */
    public final long clampToBounds(long offset) {
        // Bounds of the target within the root
        Rect cameraBounds = Rect.EMPTY; // Default empty bounds as fallback
        Coordinates target = this.targetCoordinates;
        // Here only the target's attachment and a non-null root are checked; if either check
        // fails, the point is clamped to Rect.EMPTY.
        if (target != null && target.isAttached()) {
            Coordinates root = this.rootCoordinates;
            if (root != null) {
                Rect bounds = root.boundingBoxOf(target, true);
                if (bounds != null) {
                    cameraBounds = bounds;
                }
            }
        }

        float x = Offset.getX(offset);
        float y = Offset.getY(offset);

        // Clamp X
        if (x < cameraBounds.left) {
            x = cameraBounds.left;
        } else if (x > cameraBounds.right) {
            x = cameraBounds.right;
        }

        // Clamp Y
        if (y < cameraBounds.top) {
            y = cameraBounds.top;
        } else if (y > cameraBounds.bottom) {
            y = cameraBounds.bottom;
        }

        return SequenceBuilder.pack(x, y);
    }

    /**
     * Returns the layout offset for a root-space point. With clamp true, a point outside the
     * target first moves onto its edge, so it resolves to the nearest position inside.
     */
    public final int toPixelY(boolean clamp, long offset) {
        // Optionally clamp the point to the bounds before getting the text position
        long adjustedOffset = clamp ? clampToBounds(offset) : offset;
        long boundsOffset = projectToBounds(adjustedOffset);
        return this.textLayout.offsetAt(boundsOffset);
    }

    /**
     * Clamps and projects the point, then uses y only to pick a line and checks x against that
     * line's left and right. A point beside a short line therefore returns false even though it
     * lies within the target.
     */
    public final boolean isInsideBounds(long offset) {
        long boundsOffset = projectToBounds(clampToBounds(offset));
        float y = Offset.getY(boundsOffset);
        int lineIndex = this.textLayout.lineAtY(y);

        float x = Offset.getX(boundsOffset);
        return x >= this.textLayout.lineLeft(lineIndex) && x <= this.textLayout.lineRight(lineIndex);
    }

    /**
     * Converts a root-space point into target space with target.positionOf(root, offset). If
     * either Coordinates is null or detached, the offset is returned as given.
     */
    public final long projectToBounds(long offset) {
        long result = offset;
        Coordinates target = this.targetCoordinates;
        if (target != null) {
            Coordinates targetBounds = null;
            if (target.isAttached()) {
                targetBounds = target;
            }

            // Project only when both coordinates are attached
            if (targetBounds != null) {
                Coordinates rootCoords = this.rootCoordinates;
                if (rootCoords != null) {
                    Coordinates rootBounds = null;
                    if (rootCoords.isAttached()) {
                        rootBounds = rootCoords;
                    }

                    if (rootBounds != null) {
                        result = targetBounds.positionOf(rootBounds, result);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Works in the opposite direction to projectToBounds, calling root.positionOf(target, offset),
     * with the same null and detached fallbacks.
     */
    public final long unprojectFromBounds(long offset) {
        long result = offset;
        Coordinates container = this.targetCoordinates;
        if (container != null) {
            Coordinates child = null;
            if (container.isAttached()) {
                child = container;
            }

            if (child != null) {
                Coordinates root = this.rootCoordinates;
                if (root != null) {
                    Coordinates targetRoot = null;
                    if (root.isAttached()) {
                        targetRoot = root;
                    }

                    if (targetRoot != null) {
                        result = targetRoot.positionOf(container, result);
                    }
                }
            }
        }
        return result;
    }
}

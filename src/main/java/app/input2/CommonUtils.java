/*
 * Static helpers that pack two ints into one long and split such longs back into width and height
 * or x and y, look up the job in a coroutine context, map KeyEvent actions and key codes, and test
 * whether a pointer position lies outside a packed size, with or without extra slop. The two k_2
 * methods are separate checks: a size test needing both dimensions above 100, and a file-count
 * test that shares counter, timestamp and cached result fields of j, all read and written under
 * the lock j.a.
 */
package app.input2;

import T.m0_2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.KeyEvent;

import f3.j;
import f3.k_2;

import n.O_2;

import n8.S_2;
import n8.k0_2;
import n8.n0_2;
import n8.o0_2;
import n8.p0_2;
import n8.q0_2;

import w0.C_2;
import w0.u_2;

public final class CommonUtils implements k_2 {
    /**
     * value0 fills the high 32 bits and value1 the low 32; the mask keeps a negative value1 from
     * sign-extending over the high half, so packInts(1, -1) gives 0x00000001FFFFFFFF.
     */
    public static final long packInts(int value0, int value1) {
        return (long)value1 & 0xffffffffL | (long)value0 << 32;
    }

    public static n0_2 newPlaceholderJob() {
        return new n0_2(null);
    }

    public static final void addArgIfNotNull(R7.b_2 target, int titleRes, Object value) {
        if (value != null)
            s3.b_2.a(target, titleRes, value.toString());
    }

    public static final boolean isPendingRemoval(u_2 getStatusContinuation) {
        return !getStatusContinuation.h && getStatusContinuation.d;
    }

    public static final boolean isHiddenAndDetached(u_2 getStatusContinuation) {
        return !getStatusContinuation.b() && getStatusContinuation.h && !getStatusContinuation.d;
    }

    public static final boolean isAttachedHidden(u_2 getStatusContinuation) {
        return getStatusContinuation.h && !getStatusContinuation.d;
    }

    public static final void ensureActive(T7.f_2 context) {
        k0_2 job;
        // A context with no job under this key passes silently; only a present job whose a() is
        // false makes it throw, and the exception thrown is the one the job's J() builds.
        if ((job = context.N(k0_2.a_2.q)) != null && !job.a())
            throw job.J();
    }

    public static Drawable loadDrawable(Context context, int titleRes) {
        return O_2.c().e(context, titleRes);
    }

    /**
     * Unlike ensureActive, a missing job is an error here, reported with the context's text.
     */
    public static final k0_2 requireJob(T7.f_2 context) {
        k0_2 j = context.N(k0_2.a_2.q);
        if (j == null)
            throw new IllegalStateException(("Current context doesn't contain Job in it: " + context).toString());
        return j;
    }

    public static final long keyOf(KeyEvent keyEvent) {
        return KeyHelper.keyOf(keyEvent.getKeyCode());
    }

    /**
     * ACTION_DOWN maps to 2, ACTION_UP to 1, and any other action, such as ACTION_MULTIPLE, to 0.
     */
    public static final int actionType(KeyEvent keyEvent) {
        byte type;
        switch (keyEvent.getAction()) {
            case KeyEvent.ACTION_DOWN:
                type = 2;
                break;
            case KeyEvent.ACTION_UP:
                type = 1;
                break;
            default:
                type = 0;
        }
        return type;
    }

    public static final void throwInvalidApplier() {
        throw new IllegalStateException("Invalid applier".toString());
    }

    public static S_2 collectFlow(k0_2 job, boolean z, p0_2 block, int i) {
        // Bit 0 of i overrides z to false whatever was passed; bit 1 sets inclusive, so i = 3
        // gives z false and inclusive true.
        if ((i & 1) != 0) {
            z = false;
        }
        boolean inclusive = !((i & 2) == 0);
        // A q0_2 job takes the block as is; any other job gets it wrapped in o0_2.
        return job instanceof q0_2
                ? ((q0_2)job).Y(z, inclusive, block)
                : job.x0(z, inclusive, new o0_2(block));
    }

    public static final boolean isJobActive(T7.f_2 context) {
        k0_2 j = context.N(k0_2.a_2.q);
        // A context without a job counts as active.
        return j == null || j.a();
    }

    public static final boolean isOutOfBounds(u_2 c, long j) {
        long offset = c.c;
        float x = l0.c_2.d(offset);
        float y = l0.c_2.e(offset);
        // j packs width in the high half and height in the low half; the edges count as inside, so
        // for 100 by 50 the point (100, 50) is in and (100.5, 0) is out.
        int width = (int) (j >> 32);
        int height = (int) (j & 0xffffffffL);
        return (x < 0.0f || x > width || y < 0.0f || y > height);
    }

    public static final boolean isOutsideWithSlop(u_2 c, long j, long j2) {
        int behavior = c.i;
        // Any behavior other than 1 falls back to the plain bounds test with no slop.
        if (!C_2.a(behavior, 1)) {
            return isOutOfBounds(c, j);
        }

        long offset = c.c;
        float x = l0.c_2.d(offset);
        float y = l0.c_2.e(offset);
        // Each side widens by the slop in j2, the d part horizontally and the b part vertically,
        // so with slop 10 by 5 on a 100 by 50 size x may run from -10 to 110.
        float minWidth = -l0.f_2.d(j2);
        float maxWidth = l0.f_2.d(j2) + (int)(j >> 32);
        float minHeight = -l0.f_2.b(j2);
        float maxHeight = l0.f_2.b(j2) + (int)(j & 0xffffffffL);

        if (x < minWidth || x > maxWidth || y < minHeight || y > maxHeight) {
            return true;
        }
        return false;
    }

    public static final m0_2 newDensity(float density) {
        // Touches T.a_2 so that it is initialized.
        int ignored = T.a_2.b;
        return new m0_2(density);
    }
    public static final long getCenterOrZero(u_2 c, boolean initialKeyEvent) {
        long centerOffset = l0.c_2.f(c.c, c.g);
        // For a non-initial event, c.b() being true returns l0.c_2.b in place of the computed
        // offset.
        if (!initialKeyEvent && c.b()) {
            return l0.c_2.b;
        } else {
            return centerOffset;
        }
    }

    public static final long toIntOffset(long j) {
        int offset = (int)(j >> 32);
        int offset2 = (int)(j & 0xffffffffL);
        return B2.c_2.a(offset, offset2);
    }

    // Allowed only when both dimensions are known pixel sizes above 100.
    @Override
    public boolean a(b3.g_2 size) {
        b3.a_2 width = size.a;
        boolean isPixels = width instanceof b3.a_2.a_3;
        int undefined = Integer.MAX_VALUE;
        // The width is checked first and the height is read only if the width passes; a size of
        // exactly 100 fails.
        if ((isPixels ? ((b3.a_2.a_3) width).a : Integer.MAX_VALUE) > 100) {
            b3.a_2 height = size.b;
            if ((height instanceof b3.a_2.a_3 ? ((b3.a_2.a_3) height).a : undefined) > 100) {
                return true;
            }
        }
        return false;
    }

    // Recounts the listed files at most every 30 calls or 30 seconds.
    @Override
    public boolean b() {
        boolean allowed;
        synchronized (j.a) {
            // The post-increment compares the count before adding one, so a recount happens when
            // the count has reached 30 or more than 30000 ms have passed since j.d; otherwise the
            // cached j.e is returned.
            if (j.c++ >= 30 || SystemClock.uptimeMillis() > j.d + 30000) {
                j.c = 0;
                j.d = SystemClock.uptimeMillis();
                String[] names = j.b.list();
                // A null listing counts as zero entries and so allows; 800 or more entries refuse
                // until the next recount.
                j.e = (names == null ? new String[0] : names).length < 800;
            }
            allowed = j.e;
        }
        return allowed;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}

/*
 * Runs one of three jobs, chosen by type, when the runnable is executed. Type 0 passes the payload
 * to a static routine. Type 1 loads a font, builds a typeface and reads emoji metadata from the
 * mapped font file, then reports either the result or the failure. Any other type delivers a
 * queue's pending extras. On the font path, every access to the callback is done under the task's
 * lock, so a callback cleared by another thread is seen before work starts and again before
 * reporting.
 */
package app.runnable;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;

import androidx.emoji2.text.d_2;
import androidx.emoji2.text.g_2;
import androidx.emoji2.text.h_2;
import androidx.work.impl.background.systemalarm.c_2;

import delivery.DeliveryQueue;

import fonts.FontInfo;

import java.nio.MappedByteBuffer;

import metadata.MetadataReader;

import typeface.FontFileMapper;
import typeface.TypefaceFactory;

public final class LoaderRunnable implements Runnable {

    public final int type;
    public final Object payload;

    public LoaderRunnable(final int type, final Object payload) {
        super();

        this.type = type;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (type) {
            default -> {
                final DeliveryQueue receiver = (DeliveryQueue) payload;
                receiver.listener.dispatcher.deliver(receiver.pendingExtras);
                // Clearing the extras after delivery keeps a later run from delivering them again.
                receiver.pendingExtras = null;
            }

            case 1 -> {
                final g_2.b_2 task = (g_2.b_2) payload;
                synchronized (task.d) {
                    if (task.h == null) {
                        // the callback may be cleared by the caller, we should abort the loading.
                        return;
                    }
                }

                try {
                    final FontInfo fontInfo = task.d();
                    final int resultCode = fontInfo.resultCode;
                    if (resultCode == 2) {
                        synchronized (task.d) {
                            // Only acquires and releases the lock.
                        }
                    }
                    // Any nonzero code, such as 1, becomes a RuntimeException reading "fetchFonts
                    // result is not OK. (1)", which the outer catch reports to the callback.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    final h_2 metadataRepo;
                    try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        final g_2.a_2 factory = task.c;
                        final Context context = task.a;
                        factory.getClass();
                        final FontInfo[] fontInfos = new FontInfo[]{fontInfo};
                        final Typeface typeface = TypefaceFactory.impl.createFromFontInfo(context, fontInfos, 0);
                        final MappedByteBuffer buffer = FontFileMapper.mapFile(task.a, fontInfo.uri);
                        // A missing mapped buffer or typeface is thrown here, so it takes the same
                        // failure route as a failed fetch.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new h_2(typeface, MetadataReader.read(buffer));
                        } finally {
                            // Each beginSection is paired with an endSection in a finally block,
                            // so the trace nesting stays balanced even when building fails.
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    synchronized (task.d) {
                        final d_2.i_2 callback = task.h;
                        if (callback != null) callback.b(metadataRepo);
                    }
                    // task.b() runs after both the success report and the failure report.
                    task.b();
                } catch (final Throwable throwable) {
                    synchronized (task.d) {
                        final d_2.i_2 callback = task.h;
                        if (callback != null) callback.a(throwable);
                    }
                    task.b();
                }
            }

            case 0 -> c_2.d((c_2) payload);
        }
    }
}

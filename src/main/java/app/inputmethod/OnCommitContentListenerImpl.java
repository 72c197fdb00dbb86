/*
 * Handles content committed by an input method by wrapping its URI, description and link into a
 * content payload and handing it to the stored view's content-receiving path. The same class also
 * evaluates a piecewise curve when its field holds a ParametricCurve instead of a view.
 */
package app.inputmethod;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;

import app.color.OnCommitContentListener;
import app.color.ParametricCurve;

import ui.view.tree.ContentInfoCompat;
import ui.view.tree.ViewContentCompat;

public final class OnCommitContentListenerImpl implements OnCommitContentListener {

    public final Object view;

    public OnCommitContentListenerImpl(final Object view) {
        super();

        this.view = view;
    }

    public boolean onCommitContent(
        final InputContentInfoCompat inputContentInfo,
        final int flags,
        Bundle opts
    ) {
        // Read permission is requested only when the flag asks for it on API 25 or newer; if the
        // request throws, the content is refused by returning false.
        if (Build.VERSION.SDK_INT >= 25
                && (flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                inputContentInfo.impl.requestPermission();
            } catch (final Exception e) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e
                );
                return false;
            }
            final Parcelable unwrappedInputContentInfo = (Parcelable)
                    inputContentInfo.impl.unwrap();
            // The caller's bundle is copied rather than changed before the unwrapped platform info
            // is added to the copy.
            final Bundle resultExtras = opts == null ? new Bundle() : new Bundle(opts);
            resultExtras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO",
                    unwrappedInputContentInfo);
            opts = resultExtras;
        }

        final ClipData clip = new ClipData(
            inputContentInfo.impl.getDescription(),
            new ClipData.Item(inputContentInfo.impl.getContentUri())
        );

        final ContentInfoCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new ContentInfoCompat.BuilderApi31(clip, 2);
        } else {
            final ContentInfoCompat.BuilderCompat compatBuilder = new ContentInfoCompat.BuilderCompat();
            builder = compatBuilder;
            compatBuilder.clip = clip;
            compatBuilder.source = 2;
        }
        builder.setLinkUri(inputContentInfo.impl.getLinkUri());
        builder.setExtras(opts);
        final ContentInfoCompat payload = builder.build();

        // True only when the receive call returns null; any non-null result reports the commit as
        // not handled.
        return ViewContentCompat.performReceiveContent((View) this.view, payload) == null;
    }

    @Override
    public double evaluate(final double x) {
        final ParametricCurve curve = (ParametricCurve) this.view;
        // Below the threshold the curve is linear, so a slope of 2 and x = 0.25 give 0.5; at or
        // above the threshold the result is (scale * x + offset) raised to gamma.
        return x >= curve.threshold
            ? Math.pow(curve.scale * x + curve.offset, curve.gamma)
            : x * curve.linearSlope;
    }
}

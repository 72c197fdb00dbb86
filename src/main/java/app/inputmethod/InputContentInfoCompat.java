package app.inputmethod;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

/**
 * Helper for accessing {@link InputContentInfo} in a backward compatible fashion.
 */
public final class InputContentInfoCompat {

    /**
     * Chosen by API level. Every accessor goes through it.
     */
    public final InputContentInfoImpl impl;

    /**
     * Wraps an existing platform-backed instance, whatever the running API level.
     */
    public InputContentInfoCompat(final Api25Impl impl) {
        super();

        this.impl = impl;
    }

    /**
     * Create a new instance.
     *
     * @param contentUri The content URL to share.
     * @param description Metadata of the content.
     * @param linkUri A web page {@link Uri} to be referenced from the content.
     */
    public InputContentInfoCompat(
        final Uri contentUri,
        final ClipDescription description,
        final Uri linkUri
    ) {
        // API 25 and above wrap a platform InputContentInfo. Below that, a plain value holder is
        // used.
        this.impl = Build.VERSION.SDK_INT >= 25
            ? new Api25Impl(contentUri, description, linkUri)
            : new BaseImpl(contentUri, description, linkUri);
    }

    /**
     * Plain holder for below API 25. Values are returned exactly as given, including null.
     */
    public static final class BaseImpl implements InputContentInfoImpl {
        public final Uri contentUri;
        public final ClipDescription description;
        public final Uri linkUri;

        public BaseImpl(final Uri contentUri, final ClipDescription description, final Uri linkUri) {
            super();

            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        public Uri getContentUri() {
            return contentUri;
        }

        public void requestPermission() {
            // Nothing to request below API 25.
        }

        public Uri getLinkUri() {
            return linkUri;
        }

        public ClipDescription getDescription() {
            return description;
        }

        /**
         * There is no platform object below API 25, so unwrap gives null.
         * OnCommitContentListenerImpl unwraps only from API 25.
         */
        public Object unwrap() {
            return null;
        }
    }

    public static final class Api25Impl implements InputContentInfoImpl {

        public final InputContentInfo inputContentInfo;

        /**
         * The argument must be an InputContentInfo. Anything else fails with ClassCastException
         * here rather than later.
         */
        public Api25Impl(final Object inputContentInfo) {
            super();

            this.inputContentInfo = (InputContentInfo) inputContentInfo;
        }

        public Api25Impl(final Uri contentUri, final ClipDescription description, final Uri linkUri) {
            super();

            this.inputContentInfo = new InputContentInfo(contentUri, description, linkUri);
        }

        public Uri getContentUri() {
            return inputContentInfo.getContentUri();
        }

        public void requestPermission() {
            // This call may throw. OnCommitContentListenerImpl catches any exception and rejects
            // the content.
            inputContentInfo.requestPermission();
        }

        public Uri getLinkUri() {
            return inputContentInfo.getLinkUri();
        }

        public ClipDescription getDescription() {
            return inputContentInfo.getDescription();
        }

        public Object unwrap() {
            // The platform object is returned so it can be put into a Bundle as a Parcelable.
            return inputContentInfo;
        }
    }

    public interface InputContentInfoImpl {

        /**
         * Content URI to be shared to the target application.
         */
        Uri getContentUri();

        /**
         * Requests a temporary read-only access permission for the content URI.
         */
        void requestPermission();

        Uri getLinkUri();

        /**
         * Description of the content to be shared to the target application.
         *
         * @return Meta data associated with the content
         * @see ClipDescription
         */
        ClipDescription getDescription();

        /**
         * Returns the wrapped platform object, or null when there is none.
         */
        Object unwrap();
    }
}

package app.labels;

import app.network.ApiClient;

/**
 * Pairs an {@link ApiClient} with a label.
 */
public final class SourcedLabel {
    /**
     * Both fields are final and set once by the constructor.
     */
    public final ApiClient client;
    public final String label;

    public SourcedLabel(ApiClient client, String label) {
        this.client = client;
        this.label = label;
    }
}

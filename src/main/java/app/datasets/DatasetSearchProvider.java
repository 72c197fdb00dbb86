/*
 * The meaning of the two Object fields depends on which method is called. As a paged search,
 * filter is a dataset filter and service yields the remote dataset API. As a listener registry,
 * filter is the registration itself. As a value provider, both fields are suppliers, of a Context
 * and of a store configuration, that are combined into a new DatasetStore. Release completes
 * service as a result callback with null.
 */
package app.datasets;

import android.content.Context;

import app.location.ListenerRegistry;

import kotlin.coroutines.Continuation;

import datasets.DatasetApi;

import com.fendefen.sdk.common.PaginatedResponse;
import com.fendefen.sdk.datasets.model.Dataset;
import com.fendefen.sdk.datasets.model.FilterDatasets;
import com.fendefen.sdk.datasets.model.SearchDatasetsRequest;

import paging.PagedSearch;

import java.util.function.Supplier;

import registration.ListenerRegistration;

import result.ResultCallback;

import store.DatasetConfig;
import store.DatasetStore;

import value.ValueProvider;

public final class DatasetSearchProvider implements PagedSearch<Dataset>, ListenerRegistry, ValueProvider {

    public final Object filter;
    public final Object service;

    public DatasetSearchProvider(final Object filter, final Object service) {
        super();

        this.filter = filter;
        this.service = service;
    }

    @Override
    public Object search(int page, int limit, Continuation<? super PaginatedResponse<Dataset>> continuation) {
        // Each call builds a fresh request around the same filter, so only page and limit change
        // from one page to the next.
        final var request = new SearchDatasetsRequest(
            (FilterDatasets) filter,
            page,
            limit
        );

        return ((DatasetService) ((DatasetApi) this.service).getService()).searchDatasets(request, continuation);
    }

    @Override
    public void release() {
        ((ResultCallback<?>) this.service).complete(null);
    }

    @Override
    public ListenerRegistration getHolder() {
        return (ListenerRegistration) this.filter;
    }

    @Override
    public void setHolder(final ListenerRegistration holder) {
        throw new IllegalStateException();
    }

    @Override
    public Object get() {
        final Context context = (Context) ((Supplier<?>) filter).get();
        final Object config = ((Supplier<?>) service).get();
        return new DatasetStore(context, (DatasetConfig) config);
    }

}

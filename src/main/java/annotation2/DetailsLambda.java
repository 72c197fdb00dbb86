/*
 * Zero-argument callback that, in mode 0, makes a state holder over a list of the DetailsEntry
 * entries using structural equality. Any other mode just returns Unit.
 */
package annotation2;

import androidx.compose.runtime.SnapshotStateKt;

import app.location.IoUtilsKt;

import kotlin.Unit;

import functions.ZeroArgCallback;

import kotlin.collections.CollectionsKt;

public final class DetailsLambda implements ZeroArgCallback {
    public final int mode;

    public DetailsLambda(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke() {
        return this.mode != 0 ? Unit.INSTANCE : IoUtilsKt.createStateHolder(CollectionsKt.toList(DetailsEntry.getEntries()), SnapshotStateKt.structuralEqualityPolicy());
    }
}

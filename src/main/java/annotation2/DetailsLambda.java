package annotation2;

import app.location.IoUtils;

import composition.StatePolicy;

import lang.Unit;

import functions.ZeroArgCallback;

import util.CollectionUtils;

public final class DetailsLambda implements ZeroArgCallback {
    public final int mode;

    public DetailsLambda(int i) {
        this.mode = i;
    }

    /**
     * Mode 0 builds a new state holder from DetailsEntry.ENTRIES on every call. Any other mode
     * returns Unit.
     */
    @Override
    public final Object invoke() {
        return this.mode != 0 ? Unit.INSTANCE : IoUtils.createStateHolder(CollectionUtils.toList(DetailsEntry.ENTRIES), StatePolicy.DEFAULT);
    }
}

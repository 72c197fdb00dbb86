/*
 * Resume state for MapViewModel's layout-loading suspend function. It holds the view model, a
 * label and the last result. Resuming re-enters MapViewModel.loadLayout, passing itself so the
 * call continues from the stored label.
 */
package app.map;

/* compiled from: MapViewModel.kt */
@V7.e_2(c = "com.fendefen.infield.map.MapViewModel", f = "MapViewModel.kt", l = {240, 244}, m = "retrieveLayout")
public final class RetrieveLayoutContinuation extends V7.c_2 {
    public MapViewModel L$0;
    public int label;
    public Object result;
    public final MapViewModel this$0;

    public RetrieveLayoutContinuation(MapViewModel viewModel, T7.d_2<? super RetrieveLayoutContinuation> continuation) {
        super((T7.d_2) continuation);
        this.this$0 = viewModel;
    }

    @Override
    public final Object r(Object resultValue) {
        this.result = resultValue;
        // ORs in the sign bit and leaves the lower label bits intact. The null second argument
        // means loadLayout takes its state from this object.
        this.label |= Integer.MIN_VALUE;
        return MapViewModel.loadLayout(this.this$0, null, this);
    }
}

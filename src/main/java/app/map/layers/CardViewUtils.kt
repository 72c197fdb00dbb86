package app.map.layers

// A second copy of androidx.cardview's CardViewBaseImpl/CardViewApi21Impl (getBackground,
// setRadius, updatePadding), split off GeneralUtils: CardViewDelegate and RoundRectDrawable are
// package-private in the library, and nothing in the app calls these.

fun t.b_2.getBackground(): t.c_2 {
    return ((this as t.a_2.a).a as t.c_2)
}

fun t.b_2.setRadius(radius: Float) {
    val nativeView = this as t.a_2.a
    val d : t.c_2 =  this.getBackground()
    val useCompatPadding = nativeView.`this$0`.useCompatPadding
    val preventCornerOverlap = nativeView.`this$0`.preventCornerOverlap
    // Redraws only when radius or a flag changed. Padding is recomputed either way.
    if (radius != d.e || d.f != useCompatPadding || d.g != preventCornerOverlap) {
        d.e = radius
        d.f = useCompatPadding
        d.g = preventCornerOverlap
        d.b(null)
        d.invalidateSelf()
    }
    this.updatePadding()
}

fun t.b_2.updatePadding() {
    val nativeView = this as t.a_2.a
    if (!nativeView.`this$0`.useCompatPadding) {
        nativeView.a(0, 0, 0, 0)
        return
    }
    val d : t.c_2 =  this.getBackground()
    val radius = (d.e)
    val elevation = (d.a)
    val backgroundOverlaps = nativeView.`this$0`.preventCornerOverlap
    // Rounded up to whole pixels, so 3.2 becomes 4.
    val hPadding = Math.ceil(t.d_2.a(radius, elevation, backgroundOverlaps).toDouble()).toInt()
    val vPadding = Math.ceil(t.d_2.b(radius, elevation, backgroundOverlaps).toDouble()).toInt()
    nativeView.a(hPadding, vPadding, hPadding, vPadding)
}


package app.map.layers

import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl

// kind 0: 빈 circleLayer 옵션, 1: 라인 두께 설정, 그 외: 값 추출
class LayerDslInitializer(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> Unit
            1 -> {
                val dsl = p1 as LineLayerDsl
                dsl.lineWidth(2.5)
                Unit
            }
            else -> {
                // Any kind other than 0 or 1 needs a MatchResult argument, or the cast throws.
                val dsl = p1 as MatchResult
                dsl.value
            }
        }
    }
}

package app.map.layers

import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Feature
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.QueryFeaturesCallback

class FeatureQueryCallback(val listeners: Any?) : QueryFeaturesCallback, n0.h_2 {

    override fun e(x: Double): Double {
        val colorSpace = listeners as n0.p_2
        // Clamps k's result to the range e..f.
        return colorSpace.k.e(x).coerceIn(colorSpace.e, colorSpace.f)
    }

    override fun run(expected: Expected<String, List<QueriedFeature>>) {
        @Suppress("UNCHECKED_CAST")
        val listeners = this.listeners as Map<String, AttachmentStatus>
        // Only the first feature is used. An error or an empty result does nothing. Listeners are
        // keyed by source id.
        val clickedFeature = expected.value?.firstOrNull()
        // 클릭된 Feature가 있으면 해당 레이어의 리스너를 찾아 실행
        clickedFeature?.let { feature ->
            val targetListener = listeners[feature.source]
            val clickedArgument: Feature = feature.feature

            // 찾은 리스너를 실행 (람다 함수 호출)
            targetListener?.onFeatureClick?.invoke(clickedArgument)
        }
    }
}

package app.map.layers

import androidx.compose.ui.graphics.colorspace.Rgb
import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Feature
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.QueryFeaturesCallback

class FeatureQueryCallback(val listeners: Any?) : QueryFeaturesCallback, (Double) -> Double {

    override fun invoke(x: Double): Double {
        val colorSpace = listeners as Rgb
        // The colour space's transfer function, clamped to its range.
        return colorSpace.eotf(x)
    }

    override fun run(expected: Expected<String, List<QueriedFeature>>) {
        @Suppress("UNCHECKED_CAST")
        val listeners = this.listeners as Map<String, FeatureBinding>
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

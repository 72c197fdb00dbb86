package annotation.map;

import com.mapbox.maps.extension.style.expressions.generated.Expression;
import com.mapbox.maps.extension.style.layers.generated.LineLayer;

/**
 * Applies stroke properties to a {@link LineLayer}.
 *
 * <p>When no stroke is set, falls back to {@link
 * MapAnnotation#DEFAULT_COLOR}/{@code 2.5}/{@link MapAnnotation#EMPTY_LIST}.
 */
public final class LineLayerStyler {

  /**
   * Each property falls back on its own; a style with only strokeWidth 4.0 still gets the default
   * color and empty dash array.
   */
  public static void applyStyle(LineLayer layer, MapAnnotation.Style mapStyle) {
    var strokeColor = mapStyle.getStrokeColor() == null ? MapAnnotation.DEFAULT_COLOR : mapStyle.getStrokeColor();
    layer.lineColor(Expression.Companion.rgb(
        strokeColor.getRed(), strokeColor.getGreen(), strokeColor.getBlue()));
   var strokeWidth = mapStyle.getStrokeWidth();
    layer.lineWidth(strokeWidth != null ? strokeWidth : 2.5);
   var strokeDasharray = mapStyle.getStrokeDasharray();
    layer.lineDasharray(
        strokeDasharray == null ? MapAnnotation.EMPTY_LIST : strokeDasharray);
  }
}

package app.ui

import com.fendefen.infield.R
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

@Composable
fun resolvePadding(spec: PaddingSpec): RoundedCornerShape {
    var topCorner = 0.dp
    // Both rounded sides use the same dimension resource, while an unrounded side stays at 0. The
    // top value goes to the first two corners (top start, top end) and the bottom value to the last two.
    val bottomCorner = if (spec.isBottom) {
        dimensionResource(R.dimen.list_item_corner_radius)
    } else {
        topCorner
    }
    if (spec.isTop) {
        topCorner = dimensionResource(R.dimen.list_item_corner_radius)
    }

    val shape = RoundedCornerShape(
        CornerSize(topCorner),
        CornerSize(topCorner),
        CornerSize(bottomCorner),
        CornerSize(bottomCorner)
    )
    return shape
}

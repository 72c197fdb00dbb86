package auth

import com.fendefen.sdk.assets.model.IconAnnotation
import okhttp3.ResponseBody
import retrofit2.http.GET

/** The annotation icon sprite: its index (name -> place in the image) and its image. */
interface AssetService {
    @GET("domain-assets/icons/annotations.json")
    suspend fun getIconAnnotations(): Map<String, IconAnnotation>

    @GET("domain-assets/icons/annotations.png")
    suspend fun getIconsImage(): ResponseBody
}

package model

/**
 * The asset id and title that a MediaAssetMapper carries, as a plain holder.
 */
class AssetPayload {
    var assetId: Int = 0
    var title: String? = null
}

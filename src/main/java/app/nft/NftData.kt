/*
 * Immutable record pairing an action type and URL with optional config, color code and artifact
 * id.
 */
package app.nft

import androidx.annotation.Keep
import evlavo.NftActionType

@Keep
data class NftData @JvmOverloads constructor(val nftType: NftActionType, val url: String, val config: NftConfig?=null, val colorCode: String, val artifactid:String? = null)

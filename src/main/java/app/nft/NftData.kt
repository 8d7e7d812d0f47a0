package app.nft

import keep.KeepClass
import evlavo.NftActionType

@KeepClass
data class NftData @JvmOverloads constructor(val nftType: NftActionType, val url: String, val config: NftConfig?=null, val colorCode: String, val artifactid:String? = null)

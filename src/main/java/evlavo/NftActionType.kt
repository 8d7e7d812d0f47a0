package evlavo

import keep.KeepMarker

sealed class NftActionType private constructor() : KeepMarker {
    object Idle: NftActionType()
    object Open: NftActionType()
    object Close: NftActionType()
    object Play: NftActionType()
    object Error: NftActionType()
}

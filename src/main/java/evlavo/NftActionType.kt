/*
 * Closed set of singleton action states: idle, open, close, play and error.
 */
package evlavo

import com.rallerel.imgo.NoProguard

sealed class NftActionType private constructor() : NoProguard {
    object Idle: NftActionType()
    object Open: NftActionType()
    object Close: NftActionType()
    object Play: NftActionType()
    object Error: NftActionType()
}

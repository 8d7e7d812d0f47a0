/*
 * Closed set of eleven singleton event kinds for NftEvent, covering lifecycle, playback, seek,
 * reset and retry, so when over it needs no else.
 */
package evlavo

import com.rallerel.imgo.NoProguard

sealed class NftEventType private constructor() : NoProguard {
    object Init: NftEventType()
    object Load: NftEventType()
    object Start: NftEventType()
    object Stop: NftEventType()
    object Pause: NftEventType()
    object Resume: NftEventType()
    object Finish: NftEventType()
    object Cancel: NftEventType()
    object Seek: NftEventType()
    object Reset: NftEventType()
    object Retry: NftEventType()
}

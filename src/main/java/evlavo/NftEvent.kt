/*
 * Event of one type; index and sizes sit outside the constructor, so equals ignores them.
 */
package evlavo

import androidx.annotation.Keep

@Keep
data class NftEvent(val eventType: NftEventType) {

    var index = 0
    var sizes: IntArray? = null

}

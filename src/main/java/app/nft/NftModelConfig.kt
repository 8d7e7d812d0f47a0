/*
 * Mutable NftConfig of rotation, touch and fling switches; fling defaults to on.
 */
package app.nft

data class NftModelConfig(
    var enableAutoRotation: Boolean,
    var enableTouchControl: Boolean,
    var enableFling: Boolean = true
) : NftConfig

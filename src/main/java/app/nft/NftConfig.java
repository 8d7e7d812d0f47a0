/*
 * Memberless interface that only narrows BaseConfig for the NFT config types.
 */
package app.nft;

import app.config.BaseConfig;

public interface NftConfig extends BaseConfig {

}

package app.config;

/**
 * Marker of the settings objects that a component is configured with (such as the NFT image
 * settings).
 */
public interface BaseConfig {
}

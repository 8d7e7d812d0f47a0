package crossbow;

/**
 * The context that a crossbow task chain runs on and hands to its callbacks (such as
 * PlayerContext, which carries the player's values).
 */
public abstract class ContextBase {
}

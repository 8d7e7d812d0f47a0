package intent;

/**
 * 视图发给ViewModel的意图数据。
 * Handed to BaseViewModel.dispatchIntent, which passes it on to handleIntent; subclasses carry
 * whatever a view model reads from it.
 */
public class IntentData {
}

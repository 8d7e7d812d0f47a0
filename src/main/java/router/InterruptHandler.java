/*
 * Receives navigations that the routing library intercepted, together with the caller's callback.
 */
package router;

public interface InterruptHandler {

    void onInterrupt(RouteInfo routeInfo, NavigationCallback callback);

}

/*
 * Receives navigation outcomes from Router, each wrapped in a RouteInfo built from the library
 * postcard.
 */
package router;

public interface NavigationCallback {

    void onArrival(RouteInfo routeInfo);

    void onFound(RouteInfo routeInfo);

    void onLost(RouteInfo routeInfo);
}

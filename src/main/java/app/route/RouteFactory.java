/*
 * Contract that produces Router.RouteBuilder objects from an action name, an InterruptHandler, or
 * a rank range.
 */
package app.route;

import router.InterruptHandler;
import router.Router;

public interface RouteFactory {

    Router.RouteBuilder createByName(String action);

    Router.RouteBuilder createByRequest(InterruptHandler requestBean);

    Router.RouteBuilder createByRange(int fromRank, int toRank);
}

/*
 * Subclasses BeaconFactory only to add the ACTION_LOGIN event key.
 */
package app.account;

import com.cyvenor.mgfp.beacon.BeaconFactory;

public class LoginBeacon extends BeaconFactory {


    public static final String ACTION_LOGIN = "action_login";


}

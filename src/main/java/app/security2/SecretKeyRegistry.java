/*
 * Builds a fixed registry of key groups when the class loads. A table of string triples is turned,
 * in the static block, into a list of SecretKeyModel objects, one per row, each tagged with its
 * row index. The table and the list are public static fields that callers read directly, and the
 * list is filled before first use.
 */
package app.security2;

import com.belnono.base.network.security.model.SecretKeyModel;

import java.util.ArrayList;
import java.util.List;

public class SecretKeyRegistry {

    // Each group: request encryption key, response encryption key, sign key
    public static final String[][] groupKeys = {
            {
                    "REQUEST_ENCRYPT_KEY_PLACEHOLDER_0",
                    "RESPONSE_ENCRYPT_KEY_PLACEHOLDER_0",
                    "SIGN_KEY_PLACEHOLDER_0"
            },
            {
                "REQUEST_ENCRYPT_KEY_PLACEHOLDER_1",
                "RESPONSE_ENCRYPT_KEY_PLACEHOLDER_1",
                "SIGN_KEY_PLACEHOLDER_1"
            },
            {
                "REQUEST_ENCRYPT_KEY_PLACEHOLDER_2",
                "RESPONSE_ENCRYPT_KEY_PLACEHOLDER_2",
                "SIGN_KEY_PLACEHOLDER_2"
            },
            {
                "REQUEST_ENCRYPT_KEY_PLACEHOLDER_3",
                "RESPONSE_ENCRYPT_KEY_PLACEHOLDER_3",
                "SIGN_KEY_PLACEHOLDER_3"
            },
            {
                "REQUEST_ENCRYPT_KEY_PLACEHOLDER_4",
                "RESPONSE_ENCRYPT_KEY_PLACEHOLDER_4",
                "SIGN_KEY_PLACEHOLDER_4"
            },
            {
                "REQUEST_ENCRYPT_KEY_PLACEHOLDER_5",
                "RESPONSE_ENCRYPT_KEY_PLACEHOLDER_5",
                "SIGN_KEY_PLACEHOLDER_5"
            },
            {
                "REQUEST_ENCRYPT_KEY_PLACEHOLDER_6",
                "RESPONSE_ENCRYPT_KEY_PLACEHOLDER_6",
                "SIGN_KEY_PLACEHOLDER_6"
            },
            {
                "REQUEST_ENCRYPT_KEY_PLACEHOLDER_7",
                "RESPONSE_ENCRYPT_KEY_PLACEHOLDER_7",
                "SIGN_KEY_PLACEHOLDER_7"
            },
            {
                "REQUEST_ENCRYPT_KEY_PLACEHOLDER_8",
                "RESPONSE_ENCRYPT_KEY_PLACEHOLDER_8",
                "SIGN_KEY_PLACEHOLDER_8"
            },
            {
                "REQUEST_ENCRYPT_KEY_PLACEHOLDER_9",
                "RESPONSE_ENCRYPT_KEY_PLACEHOLDER_9",
                "SIGN_KEY_PLACEHOLDER_9"
            }
    };

    /**
     * Filled in table order, so the model at list position i has group index i. For example,
     * position 3 holds the fourth row's three keys. Final fixes only the reference; the list is a
     * plain ArrayList.
     */
    public static final List<SecretKeyModel> secretKeyModels = new ArrayList<>();

    static {
        // Runs once per class load over every row, so with ten rows the list ends with ten models.
        for (int i = 0; i < groupKeys.length; i++) {
            SecretKeyModel secretKeyModel = new SecretKeyModel();
            secretKeyModel.setGroupIndex(i);
            // Columns must match the setters: 0 is the request key, 1 the response key and 2 the
            // sign key. A row with fewer than three entries would throw during class
            // initialization.
            secretKeyModel.setRequestEncryptKey(groupKeys[i][0]);
            secretKeyModel.setResponseEncryptKey(groupKeys[i][1]);
            secretKeyModel.setSignKey(groupKeys[i][2]);
            secretKeyModels.add(secretKeyModel);
        }
    }

}

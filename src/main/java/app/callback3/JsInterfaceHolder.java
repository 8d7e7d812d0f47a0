/*
 * Declares a nested callback interface that supplies an ImgoWebJavascriptInterface instance when
 * asked.
 */
package app.callback3;

import com.elvitia.h5.callback.ImgoWebJavascriptInterface;

public class JsInterfaceHolder {

    public interface JsInterfaceProvider {
        ImgoWebJavascriptInterface getInterface();
    }

}

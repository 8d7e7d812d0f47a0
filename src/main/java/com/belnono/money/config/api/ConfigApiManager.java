/*
 * Static accessors that return the shared build-type, OCR and error implementations behind their
 * interfaces, so callers such as ConfigCallBack never name the concrete classes.
 */
package com.belnono.money.config.api;

import com.belnono.common.config.error.ErrorManager;
import com.belnono.face.ui.OcrApi;
import com.belnono.money.build.type.BuildTypeApi;

public class ConfigApiManager
{

    public static IBuildTypeApi BuildTypeApi()
    {
        return BuildTypeApi.getInstance();
    }

    public static IOcrApi OcrApi()
    {
        return OcrApi.getInstance();
    }

    public static IErrorApi ErrorApi()
    {
        return ErrorManager.getInstance();
    }
}

/*
 * Keeps the context and the template url it was made with. destroy drops only the context, so
 * getTemplateUrl still answers after it.
 */
package com.cybetec.module.template;

import android.content.Context;

import com.cybetec.model.TemplateUrl;
import com.cybetec.util.LogSystem;

/**
 * Owns the current template, named by its url.
 */
public class TemplateModule {
    private Context mContext;
    private final TemplateUrl mTemplateUrl;

    public TemplateModule(Context context, TemplateUrl templateUrl) {
        mContext = context;
        mTemplateUrl = templateUrl;
        // templateUrl must not be null, because its url is read here for the log.
        LogSystem.d(LogSystem.Tag.MODULE, "TemplateModule: create " + templateUrl.getTemplateUrl());
    }

    public TemplateUrl getTemplateUrl() {
        return mTemplateUrl;
    }

    public void destroy() {
        LogSystem.d(LogSystem.Tag.MODULE, "TemplateModule: destroy");
        mContext = null;
    }
}

/*
 * Gives plug-ins the template handed to init and reaches the shared UI and data managers through
 * the static state of ExternalManagers. Each call therefore returns whatever is registered at that
 * moment.
 */
package com.cybetec.plugin;

import com.cybetec.model.data.Data;
import com.cybetec.model.data.Template;
import com.cybetec.module.templateui.TemplateUIModule;
import com.cybetec.services.data.BaseDataManager;
import com.cybetec.services.data.ExternalManagers;
import com.cybetec.services.data.fetch.FetchRequest;

import java.util.List;

/**
 * Base of the template's plug-ins. Whoever loads a plug-in hands it the template with init.
 */
public class GMPlugIn
{
    /**
     * The articles a plug-in knows, or the fetch that will give them.
     */
    public static class GetArticlesResult
    {
        public List<Data> datas;
        public FetchRequest fetchRequest;
    }

    protected Template mTemplate;

    public void init(Template template)
    {
        mTemplate = template;
    }

    protected TemplateUIModule getUI()
    {
        return ExternalManagers.getUI();
    }

    /**
     * An unknown id gives null, as ExternalManagers.get does. Id 13 makes its manager on first
     * use.
     */
    protected BaseDataManager getExternalManager(int id)
    {
        return ExternalManagers.get(id);
    }
}

/*
 * Process-wide static registry holding the managers by id, the current template model and the
 * current UI. A manager made late gets the template already set, and setTemplate passes each new
 * template to every existing manager, so all of them see the same model.
 */
package com.cybetec.services.data;

import com.cybetec.model.data.Template;
import com.cybetec.module.templateui.TemplateUIModule;

import java.util.HashMap;
import java.util.Map;

/**
 * The data managers by id, each made on first use, with the template model and the UI they use.
 */
public class ExternalManagers
{
    private static final Map<Integer, BaseDataManager> sManagers = new HashMap<>();
    private static Template sTemplate;
    private static TemplateUIModule sUI;
    private static int sLastArticleId;

    /**
     * 13 is the url data manager; an unknown id gives null.
     */
    public static BaseDataManager get(int id)
    {
        BaseDataManager manager = sManagers.get(id);
        if (manager == null && id == 13)
        {
            manager = new UrlDataManager();
            // sTemplate may still be null here if no template has been set yet.
            manager.setModel(sTemplate);
            sManagers.put(id, manager);
        }
        return manager;
    }

    /**
     * Clears every manager's cache and drops the managers.
     */
    public static void reset()
    {
        for (BaseDataManager manager : sManagers.values())
        {
            manager.clearCache();
        }
        // The next get of id 13 makes a new manager with the current sTemplate.
        sManagers.clear();
    }

    /**
     * Hands the loaded template model to the managers.
     */
    public static void setTemplate(Template template)
    {
        sTemplate = template;
        for (BaseDataManager manager : sManagers.values())
        {
            manager.setModel(template);
        }
    }

    public static String getNextArticleId()
    {
        // Counts up for the life of the process and is not cleared by reset, giving "external1",
        // "external2" and so on.
        return "external" + (++sLastArticleId);
    }

    public static TemplateUIModule getUI()
    {
        return sUI;
    }

    public static void setUI(TemplateUIModule ui)
    {
        sUI = ui;
    }
}

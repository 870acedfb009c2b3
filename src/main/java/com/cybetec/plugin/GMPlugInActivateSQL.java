package com.cybetec.plugin;

import com.cybetec.model.AppMessage;
import com.cybetec.model.template.article.Article;
import com.cybetec.services.data.UrlDataManager;
import com.cybetec.services.data.fetch.FetchRequest;
import com.cybetec.services.portal.Portal;
import com.cybetec.util.TaskRunMode;

/**
 * Affichage de données distantes sous forme d'articles cliquables
 * Au clic, appel d'une url
 * */
public class GMPlugInActivateSQL extends GMPlugIn
{
    /* ********************************************************************************** */
    /**
     * Récuperation des articles au travers de requete json
     */
    public GetArticlesResult getArticles(Article article)
    {
        // datas holds what is already known for this URL. When it is null, fetchRequest asks for a
        // background fetch of the same URL.
        GetArticlesResult result = new GetArticlesResult();

        // format URL
        String urlString = mTemplate.formatStringWithFields(article.model.plugInParameter, article.id, null, false);

        // get datas (13 = url data manager)
        UrlDataManager dataManager = (UrlDataManager)getExternalManager(13);
        result.datas = dataManager.getData(urlString);

        // create refresh task
        if (result.datas == null)
        {
            // The request carries urlString as its first string argument. UrlDataManager.fetchData
            // uses it to find the task that getData just registered, so both must use the same
            // formatted URL.
            result.fetchRequest = new FetchRequest(13, UrlDataManager.FETCH_URL, TaskRunMode.BG, urlString);
        }

        return result;
    }

    /* ********************************************************************************** */
    /**
     * Exécution du clic
     */
    public void action(String action, String parameter, int flags)
    {
        final UrlDataManager dataManager = (UrlDataManager)getExternalManager(13);

        // A non-null parameter means a URL is called. A null parameter means a full refresh of the
        // data.
        if (parameter != null)
        {
            // invoke url
            String urlString = mTemplate.formatStringWithFields(parameter, action, null, false);
            dataManager.invokeUrl(urlString, new Portal.ActionListener()
            {
                public void onFinished(boolean success)
                {
                    // on failure, show message
                    if (!success)
                    {
                        // The message is shown only on failure. On success the user sees only the
                        // waiting dialog close.
                        getUI().openMessageBox(AppMessage.PLUGIN_MESSAGE, null);
                    }
                }
            });
        }
        else
        {
            // refresh data
            dataManager.clearCache();
            // Because the cache was cleared first, the next getData on any URL finds no task and
            // creates a new one.
            getUI().refreshAll();
        }
    }
}

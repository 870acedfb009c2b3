/*
 * Loads article lists from URLs that return JSON, and makes authenticated one-off URL calls. mList
 * holds one UrlDataTask per URL string. getData creates that task on first request and returns
 * whatever data it holds, and fetchData then starts the HTTP fetch for a task that getData already
 * registered. A response becomes ExternalData articles, added to the template model, whose tag
 * values are read from the stored JSON objects when asked for. clearCache and a template model
 * update both empty the map, so the next getData starts with a new task.
 */
package com.cybetec.services.data;

import com.cybetec.model.data.Data;
import com.cybetec.model.data.ExternalData;
import com.cybetec.model.template.Tag;
import com.cybetec.network.client.HttpClientTask;
import com.cybetec.network.client.HttpContentListener;
import com.cybetec.network.client.HttpStatusListener;
import com.cybetec.network.request.RequestGet;
import com.cybetec.services.data.fetch.FetchRequest;
import com.cybetec.services.portal.Portal;
import com.cybetec.util.TaskRunMode;
import com.cybetec.util.parser.ParseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gestion d'articles externe au template graphique
 * Afficage d'article sous forme d'adresse url aux données fournie en json
 */
public class UrlDataManager extends BaseDataManager
{
    /* ********************************************************************************** */

    public static int FETCH_URL;

    /* ********************************************************************************** */
    /**
     * Tâche de récupération de données d'une url
     */
    class UrlDataTask extends FetchDataTask implements HttpContentListener
    {
        private final String mUrl;

        public UrlDataTask(String url)
        {
            mUrl = url;
        }

        /**
         * Runs a GET on the URL given to the constructor; this task receives the content or
         * failure callback.
         */
        protected void doFetchData()
        {
            HttpClientTask task = new HttpClientTask(new RequestGet(mUrl));
            task.useCredentials("YOUR_USERNAME", "YOUR_PASSWORD");
            task.start(this);
        }

        public void onHttpTaskSuccess(String content)
        {
            // parse sur le résultat de la page
            try
            {
                // The body must be a JSON object; anything else throws JSONException and ends the
                // fetch with null.
                final JSONObject root = new JSONObject(content);

                // contenu de result = articles
                JSONArray jsonArticles = root.optJSONArray("result");

                // ajout des articles au template
                List<Data> list = new ArrayList<>();
                // A missing or non-array result key gives an empty list, so onFetchFinished
                // receives an empty list rather than null.
                if (jsonArticles != null)
                {
                    for (int i = 0; i < jsonArticles.length(); i++)
                    {
                        // An element that is not an object throws here and ends the whole fetch
                        // with null, though articles already added to the model stay there.
                        final JSONObject obj = jsonArticles.getJSONObject(i);

                        // Each element gets a fresh id from ExternalManagers, so fetching the same
                        // URL again yields new article ids.
                        final String articleId = ExternalManagers.getNextArticleId();
                        ExternalData externalData = new ExternalData(articleId)
                        {
                            // The lookup runs at read time: the tag id is mapped to the model
                            // tag's name, which is the key read from this element's JSON object,
                            // so a tag named title reads the title member; an unknown tag id gives
                            // null.
                            public String getExternalTagData(int tagId)
                            {
                                Tag tag = mModel.findTagById(tagId);
                                return (tag != null) ? ParseUtils.optString(obj, tag.name) : null;
                            }
                        };
                        mModel.addExternalData(externalData);
                        list.add(externalData);
                    }
                }

                onFetchFinished(list);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                onFetchFinished(null);
            }
        }

        public void onHttpTaskFailure(int statusCode, String textError)
        {
            // An HTTP failure ends the fetch the same way as content that cannot be parsed.
            onFetchFinished(null);
        }
    }

    /* ********************************************************************************** */

    private Map<String, UrlDataTask> mList = new HashMap<>();

    /* ********************************************************************************** */

    /**
     * Efface les données en cache et l'ensemble des tâches
     */
    public void clearCache()
    {
        // Each task is cleared before the map is emptied, whereas onTemplateModelUpdated only
        // drops the map entries.
        for (UrlDataTask task : mList.values())
        {
            task.clear();
        }
        mList.clear();
    }

    /* ********************************************************************************** */
    /**
     * Efface l'ensemble des tâches
     * retour : null, aucun nouvel article
     */
    // [BaseDataManager override]
    protected List<Data> onTemplateModelUpdated()
    {
        mList.clear();
        return null;
    }

    /* ********************************************************************************** */
    /**
     * Lance la récupération des données de l'url demandée
     */
    public void fetchData(FetchRequest fetchRequest, FetchListener listener)
    {
        // The first string argument is the URL that getData used as the key; if no task exists for
        // it, for example after clearCache, nothing starts and listener is never called.
        UrlDataTask fetchDataTask = mList.get(fetchRequest.getStringArg(0));
        if (fetchDataTask != null)
        {
            fetchDataTask.fetchData(listener);
        }
    }

    /* ********************************************************************************** */
    /**
     * Recherche ou ajout de la tâche associée à l'adresse url
     * retour : liste des articles de l'url
     */
    public List<Data> getData(String url)
    {
        // Repeated calls with the same URL reuse one task and return its data.
        UrlDataTask urlInfo = mList.get(url);
        if (urlInfo == null)
        {
            urlInfo = new UrlDataTask(url);
            mList.put(url, urlInfo);
        }

        return urlInfo.getData();
    }

    /* ********************************************************************************** */
    /**
     * Appel authentifié d'une url, le listener reçoit le résultat
     */
    public void invokeUrl(String url, final Portal.ActionListener listener)
    {
        // The dimmed waiting dialog stays up until either callback closes it, and each callback
        // closes it before telling the listener.
        getManager().showWaitingDialog(TaskRunMode.DIM);

        HttpClientTask task = new HttpClientTask(new RequestGet(url));
        task.useCredentials("YOUR_USERNAME", "YOUR_PASSWORD");
        task.start(new HttpStatusListener()
        {
            public void onHttpTaskSuccess()
            {
                getManager().closeWaitingDialog();
                // listener may be null; the call then only shows and hides the dialog.
                if (listener != null) listener.onFinished(true);
            }

            public void onHttpTaskFailure(int statusCode, String textError)
            {
                getManager().closeWaitingDialog();
                if (listener != null) listener.onFinished(false);
            }
        });
    }

    /* ********************************************************************************** */
}

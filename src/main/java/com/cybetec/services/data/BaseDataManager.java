/*
 * Each fetch task lets any number of waiting listeners share one running fetch. A manager gets its
 * template model only through setModel, which is package-private, so ExternalManagers hands it
 * over, and onTemplateModelUpdated follows each time. getManager returns whichever UI registered
 * last.
 */
package com.cybetec.services.data;

import com.cybetec.model.data.Data;
import com.cybetec.model.data.Template;
import com.cybetec.module.templateui.TemplateUIModule;
import com.cybetec.services.data.fetch.FetchRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * A source of articles from outside the template. ExternalManagers makes each one and hands it
 * the template model.
 */
public abstract class BaseDataManager
{
    /**
     * Told the fetched articles, or null when the fetch failed.
     */
    public interface FetchListener
    {
        void onFetchFinished(List<Data> datas);
    }

    /**
     * Fetches one set of articles. getData is null until a fetch finishes with a list.
     */
    protected abstract class FetchDataTask
    {
        private List<Data> mData;
        private boolean mFetching;
        private final List<FetchListener> mListeners = new ArrayList<>();

        protected abstract void doFetchData();

        public List<Data> getData()
        {
            return mData;
        }

        /**
         * Starts a fetch unless one is running; the listener is told when it finishes.
         */
        public void fetchData(FetchListener listener)
        {
            // A listener added while a fetch runs joins that fetch instead of starting another. A
            // null listener only triggers the fetch.
            if (listener != null) mListeners.add(listener);
            if (!mFetching)
            {
                mFetching = true;
                // doFetchData must end by calling onFetchFinished. Otherwise mFetching stays true
                // and later calls never fetch.
                doFetchData();
            }
        }

        protected void onFetchFinished(List<Data> datas)
        {
            mFetching = false;
            // A failed fetch passes null, which also wipes any earlier list.
            mData = datas;
            // The list is copied and then cleared, so a listener that calls fetchData while being
            // told starts a fresh fetch with a new listener list. It does not change the list
            // being iterated.
            List<FetchListener> listeners = new ArrayList<>(mListeners);
            mListeners.clear();
            for (FetchListener listener : listeners)
            {
                listener.onFetchFinished(datas);
            }
        }

        public void clear()
        {
            mData = null;
        }
    }

    protected Template mModel;

    protected TemplateUIModule getManager()
    {
        return ExternalManagers.getUI();
    }

    void setModel(Template model)
    {
        mModel = model;
        onTemplateModelUpdated();
    }

    /**
     * Called when a new template model is handed over; returns the new articles, or null.
     */
    protected abstract List<Data> onTemplateModelUpdated();

    public abstract void fetchData(FetchRequest fetchRequest, FetchListener listener);

    public abstract void clearCache();
}

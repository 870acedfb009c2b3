package com.cybetec.model.template.article;

/**
 * How the template shows a kind of article.
 */
public class ArticleModel {
    /**
     * The plug-in's setting, e.g. the url of its data with "$1$" for the article id.
     */
    public String plugInParameter;
}

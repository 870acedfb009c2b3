/*
 * Plain mutable pair of an article's id and the model that shows it.
 */
package com.cybetec.model.template.article;

public class Article {
    public String id;
    public ArticleModel model;
}

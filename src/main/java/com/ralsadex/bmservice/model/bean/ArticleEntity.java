package com.ralsadex.bmservice.model.bean;

/**
 * A service article as the article page opens it (its id, section and title), and the body of the
 * like, unlike and share-info requests.
 */
public class ArticleEntity {
    private String articleId;
    private String sectionId;
    private String sectionName;
    private String articleTitle;

    public String getArticleId() { return articleId; }
    public void setArticleId(String articleId) { this.articleId = articleId; }
    public String getSectionId() { return sectionId; }
    public void setSectionId(String sectionId) { this.sectionId = sectionId; }
    public String getSectionName() { return sectionName; }
    public void setSectionName(String sectionName) { this.sectionName = sectionName; }
    public String getArticleTitle() { return articleTitle; }
    public void setArticleTitle(String articleTitle) { this.articleTitle = articleTitle; }
}

/*
 * Except for the key, only the read flag changes after construction; title, author, url, summary
 * and the reserve fields are fixed by the full constructor.
 */
package com.valvatra.baselibrary.bean;

/**
 * A stored notice with its read state (greenDAO entity, NewsBeanDao). The list shows pubTime as
 * its time and abs as its content.
 */
public class NewsBean {
    /**
     * Boxed Long, so it can be null before the row is stored.
     */
    private Long id;
    private String newsId;
    private String title;
    private String author;
    private String pubTime;
    /**
     * Starts with whatever the constructor is given; setIsRead is the only way to change it
     * afterwards.
     */
    private boolean isRead;
    private String newsUrl;
    private String abs;
    private String reserve1;
    private String reserve2;

    public NewsBean() {
    }

    /**
     * Sets every field in parameter order; the no-argument form leaves them null, with isRead
     * false.
     */
    public NewsBean(Long id, String newsId, String title, String author, String pubTime, boolean isRead,
                    String newsUrl, String abs, String reserve1, String reserve2) {
        this.id = id;
        this.newsId = newsId;
        this.title = title;
        this.author = author;
        this.pubTime = pubTime;
        this.isRead = isRead;
        this.newsUrl = newsUrl;
        this.abs = abs;
        this.reserve1 = reserve1;
        this.reserve2 = reserve2;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    /**
     * Returns the same value as getTime.
     */
    public String getPubTime() {
        return pubTime;
    }

    public String getTime() {
        return pubTime;
    }

    /**
     * The getter keeps the "is" prefix of the field, so it is named getIsRead.
     */
    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    /**
     * Returns the same value as getContent.
     */
    public String getAbs() {
        return abs;
    }

    public String getContent() {
        return abs;
    }

    public String getReserve1() {
        return reserve1;
    }

    public String getReserve2() {
        return reserve2;
    }
}

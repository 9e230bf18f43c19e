/*
 * Stores one keyword and three spare text fields. Only id can change after construction.
 */
package com.valvatra.baselibrary.bean;

/**
 * A stored search keyword (greenDAO entity, KeyWordDao).
 */
public class HotWordItem {
    private Long id;
    private String keyWord;
    private String reserve1;
    private String reserve2;
    private String reserve3;

    /**
     * Leaves every field null; only setId can fill it in later.
     */
    public HotWordItem() {
    }

    /**
     * The constructor is the only writer of keyWord and the three reserve fields.
     */
    public HotWordItem(Long id, String keyWord, String reserve1, String reserve2, String reserve3) {
        this.id = id;
        this.keyWord = keyWord;
        this.reserve1 = reserve1;
        this.reserve2 = reserve2;
        this.reserve3 = reserve3;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getReserve1() {
        return reserve1;
    }

    public String getReserve2() {
        return reserve2;
    }

    public String getReserve3() {
        return reserve3;
    }
}

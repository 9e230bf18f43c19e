/*
 * Stores search keywords newest first by row id. getInstance refreshes the static DAO on each
 * call. addKeyWord ignores repeats and trims the oldest entry once the stored count goes past ten.
 */
package com.valvatra.baselibrary.db;

import com.valvatra.baselibrary.bean.HotWordItem;
import com.valvatra.baselibrary.common.App;
import com.valvatra.carsmangersystem.gen.KeyWordDao;

import java.util.List;

public class KeyWordManager {
    private static KeyWordManager INSTANCE = new KeyWordManager();
    private static KeyWordDao keyWordDao;

    public static KeyWordManager getInstance() {
        keyWordDao = App.getInstance().getDaoSession().getKeyWordDao();
        return INSTANCE;
    }

    public void addKeyWord(String keyWord) {
        List<HotWordItem> list = loadKeyWords();
        int count = list.size();
        for (HotWordItem item : list) {
            // The match is exact and case-sensitive. A repeated word returns before any delete or
            // insert, so it keeps its old position.
            if (keyWord.equals(item.getKeyWord())) return;
        }
        // 超过10条时删除最早的一条
        if (count > 10) {
            keyWordDao.deleteByKey(list.get(count - 1).getId());
        }
        HotWordItem item = new HotWordItem(null, keyWord, "", "", "");
        keyWordDao.insert(item);
    }

    public List<HotWordItem> loadKeyWords() {
        return keyWordDao.queryBuilder()
                .orderDesc(KeyWordDao.Properties.Id).build().list();
    }

    public void clear() {
        keyWordDao.deleteAll();
    }
}

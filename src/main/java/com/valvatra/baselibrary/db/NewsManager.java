/*
 * Keeps news items looked up by newsId, each with a read flag. getInstance refreshes the static
 * DAO on each call. addNews stores only unseen ids and shows a toast for each one it stores. The
 * other methods delete, flag or list items by their read state.
 */
package com.valvatra.baselibrary.db;

import com.valvatra.baselibrary.R;
import com.valvatra.baselibrary.bean.NewsBean;
import com.valvatra.baselibrary.common.App;
import com.valvatra.baselibrary.util.ToastUtil;
import com.valvatra.carsmangersystem.gen.NewsBeanDao;

import java.util.List;

public class NewsManager {
    private static NewsManager INSTANCE = new NewsManager();
    private static NewsBeanDao newsBeanDao;

    public static NewsManager getInstance() {
        newsBeanDao = App.getInstance().getDaoSession().getNewsBeanDao();
        return INSTANCE;
    }

    public void addNews(String newsId, String title, String author,
                        String pubTime, String newsUrl, String abs) {
        // unique() gives the single row with this newsId, or null, which means the news is new.
        NewsBean bean = newsBeanDao.queryBuilder()
                .where(NewsBeanDao.Properties.NewsId.eq(newsId)).build().unique();
        if (bean != null) return;
        bean = new NewsBean(null, newsId, title, author,
                pubTime, false, newsUrl, abs, "", "");
        // The toast is shown before the insert and only for news whose id was not already stored.
        ToastUtil.showToastRes(R.string.toast_new_news);
        newsBeanDao.insert(bean);
    }

    public void deleteNews(String newsId) {
        NewsBean bean = newsBeanDao.queryBuilder()
                .where(NewsBeanDao.Properties.NewsId.eq(newsId)).build().unique();
        if (bean != null) {
            newsBeanDao.delete(bean);
        }
    }

    public void clear() {
        newsBeanDao.deleteAll();
    }

    public void setReadState(String newsId, boolean isRead) {
        // An unknown newsId leaves the table untouched; otherwise only the read flag changes and
        // the row is written back.
        NewsBean bean = newsBeanDao.queryBuilder()
                .where(NewsBeanDao.Properties.NewsId.eq(newsId)).build().unique();
        if (bean != null) {
            bean.setIsRead(isRead);
            newsBeanDao.update(bean);
        }
    }

    /**
     * Returns the oldest first by row id, filtered to the requested read state.
     */
    public List<NewsBean> loadNews(boolean isRead) {
        return newsBeanDao.queryBuilder()
                .orderAsc(NewsBeanDao.Properties.Id)
                .where(NewsBeanDao.Properties.IsRead.eq(isRead))
                .build().list();
    }

}

/*
 * Checks the local database managers through their public calls and the toasts they show:
 * platforms, notices, chosen cars and search keywords. Each test adds duplicates on purpose and
 * asserts that the first record is kept. The tests also cover updates, read state, deletion and
 * list order.
 */
package com.valvatra.baselibrary.db;

import com.valvatra.AppTestCase;
import android.widget.TextView;

import com.valvatra.baselibrary.R;
import com.valvatra.baselibrary.bean.ChartItem;
import com.valvatra.baselibrary.bean.ChooseCarBean;
import com.valvatra.baselibrary.bean.HotWordItem;
import com.valvatra.baselibrary.bean.NewsBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The four stores kept in the local database. */
public class LocalStoreTest extends AppTestCase {

    private static String lastToast() {
        // Reads the text view inside the toast's own layout. It assumes a toast was shown;
        // otherwise getLatestToast is null.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void platformsAreAddedOncePerAddressModifiedAndDeleted() {
        SystemManager systems = SystemManager.getInstance();
        systems.addSystemWithCheck("10.0.0.1", "8080", "一号", "", "", false, false);
        assertEquals("添加成功", lastToast());
        // The same ip and port under a new name is refused. A different port alone, as in the next
        // call, is enough for a new entry.
        systems.addSystemWithCheck("10.0.0.1", "8080", "二号", "", "", false, false);
        assertEquals("该平台地址已存在", lastToast());
        systems.addSystemWithCheck("10.0.0.1", "8081", "三号", "", "", false, false);
        List<ChartItem> list = systems.loadSystems();
        assertEquals(2, list.size());
        // Two platforms are stored, and the last id is 2.
        assertEquals(2, systems.getLastId());

        systems.updateSystem(list.get(0).getSystemId(), "10.0.0.2", "9090", "四号");
        // Entry 0 is the first platform added, now carrying the new address and name.
        ChartItem modified = systems.loadSystems().get(0);
        assertEquals("10.0.0.2:9090 四号", modified.getIp() + ":" + modified.getPort() + " " + modified.getName());
        assertEquals("修改成功", lastToast());

        systems.deleteSystem(modified.getSystemId());
        assertEquals("删除成功", lastToast());
        // After the delete, only the 8081 platform remains.
        assertEquals("10.0.0.1:8081", systems.loadSystems().get(0).getIp() + ":" + systems.loadSystems().get(0).getPort());
        assertEquals(1, systems.loadSystems().size());
    }

    @Test
    public void noticesAreStoredOnceAndKeepTheirReadState() {
        NewsManager news = NewsManager.getInstance();
        news.addNews("n1", "标题1", "作者", "2024-05-01", "url1", "内容1");
        // A new notice toasts once. The repeated id n1 below is ignored, so the original title and
        // content are kept.
        assertEquals("您有一条新公告", lastToast());
        news.addNews("n2", "标题2", "作者", "2024-05-02", "url2", "内容2");
        news.addNews("n1", "重复", "作者", "2024-05-03", "url3", "内容3");
        assertEquals(2, news.loadNews(false).size());

        // Afterwards loadNews(true) returns only n1, while loadNews(false) still includes n2.
        news.setReadState("n1", true);
        List<NewsBean> read = news.loadNews(true);
        assertEquals(1, read.size());
        assertEquals("标题1 2024-05-01 内容1", read.get(0).getTitle() + " " + read.get(0).getTime() + " " + read.get(0).getContent());

        news.deleteNews("n2");
        // n1 is read and n2 deleted, so no unread notices remain.
        assertTrue(news.loadNews(false).isEmpty());
    }

    @Test
    public void pickedCarsAndKeywordsComeBackNewestFirst() {
        ChooseCarManager cars = ChooseCarManager.getInstance();
        cars.addCar("c1", "t1", "车1", "京A1", "car.png", "1");
        cars.addCar("c2", "t1", "车2", "京A2", "car.png", "0");
        // Re-adding c1 with other data is ignored: its team and plate stay t1 and 京A1, and its
        // place in the list does not move.
        cars.addCar("c1", "t9", "again", "again", "", "");
        List<String> carIds = new ArrayList<>();
        for (ChooseCarBean car : cars.loadCars()) {
            carIds.add(car.getCarId() + "/" + car.getTeamId() + "/" + car.getCarPlate());
        }
        // Ordered newest first by first insertion, so c2 comes before c1.
        assertEquals("[c2/t1/京A2, c1/t1/京A1]", carIds.toString());

        KeyWordManager keyWords = KeyWordManager.getInstance();
        keyWords.addKeyWord("京A");
        keyWords.addKeyWord("京B");
        keyWords.addKeyWord("京A");
        List<String> words = new ArrayList<>();
        for (HotWordItem item : keyWords.loadKeyWords()) {
            words.add(item.getKeyWord());
        }
        // The repeated 京A keeps its first place, so 京B, added later, comes first.
        assertEquals("[京B, 京A]", words.toString());
    }
}

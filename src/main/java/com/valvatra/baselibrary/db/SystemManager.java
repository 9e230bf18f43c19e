/*
 * Stores server entries as ChartItem rows. Each entry has a systemId separate from its row id and
 * an ip/port pair. Entries are added with a given or derived systemId, changed or deleted by
 * systemId, and checked for uniqueness by ip and port. getInstance refreshes the static DAO on
 * each call, and most changes show a toast.
 */
package com.valvatra.baselibrary.db;

import com.valvatra.baselibrary.R;
import com.valvatra.baselibrary.bean.ChartItem;
import com.valvatra.baselibrary.common.App;
import com.valvatra.baselibrary.util.ToastUtil;
import com.valvatra.carsmangersystem.gen.SystemBeanDao;

import java.util.List;

public class SystemManager {
    private static SystemManager INSTANCE = new SystemManager();
    private static SystemBeanDao systemBeanDao;

    public static SystemManager getInstance() {
        systemBeanDao = App.getInstance().getDaoSession().getSystemBeanDao();
        return INSTANCE;
    }

    /**
     * The caller supplies the systemId; if a row with it already exists, the call returns silently
     * without a toast.
     */
    public void addSystem(int systemId, String ip, String port,
                          String name, String account, String password,
                          boolean isCA, boolean sms) {
        ChartItem systemBean = systemBeanDao.queryBuilder()
                .where(SystemBeanDao.Properties.SystemId.eq(systemId)).build().unique();
        if (systemBean != null) return;
        systemBean = new ChartItem(null, systemId, ip, port,
                name, account, password, isCA, sms,
                "home", 0, "user",
                "", "", "", "");
        systemBeanDao.insert(systemBean);
    }

    public void addSystemWithCheck(String ip, String port, String name, String account,
                                   String password, boolean isCA, boolean sms) {
        // A row with the same ip and port blocks the insert and shows the exists toast instead.
        ChartItem systemBean = systemBeanDao.queryBuilder()
                .where(SystemBeanDao.Properties.Ip.eq(ip),
                        SystemBeanDao.Properties.Port.eq(port))
                .build().unique();
        if (systemBean != null) {
            ToastUtil.showToastRes(R.string.toast_system_ip_exists);
            return;
        }
        int id;
        // Takes the systemId of the row with the highest row id and adds one; if that row has
        // systemId 4 the new entry gets 5, and an empty table gives 1.
        id = getLastId() + 1;
        systemBean = new ChartItem(null, id, ip, port,
                name, account, password, isCA, sms,
                "home", 0, "user",
                "", "", "",
                "");
        ToastUtil.showToastRes(R.string.toast_add);
        systemBeanDao.insert(systemBean);
    }

    public void deleteSystem(long systemId) {
        ChartItem systemBean = systemBeanDao.queryBuilder()
                .where(SystemBeanDao.Properties.SystemId.eq(systemId)).build().unique();
        // An unknown systemId returns before the toast, so the toast appears only when a row is
        // actually deleted.
        if (systemBean == null) return;
        ToastUtil.showToastRes(R.string.toast_delete);
        systemBeanDao.delete(systemBean);
    }

   //修改服务器信息
    public void updateSystem(long systemId, String ip, String port, String name){
        ChartItem systemBean = systemBeanDao.queryBuilder()
                .where(SystemBeanDao.Properties.SystemId.eq(systemId)).build().unique();
        if (systemBean == null) {
            return;
        }
        // If the ip or the port differs, the stored details are reset to defaults: empty
        // systemName and organId, CA and push off, page "home", order 0, label "user". A name-only
        // edit keeps all of them.
        if (!port.equals(systemBean.getPort()) || !ip.equals(systemBean.getIp())){
            systemBean.setIp(ip);
            systemBean.setPort(port);
            systemBean.setName(name);
            systemBean.setSystemName("");
            systemBean.setOrganId("");
            systemBean.setIsCA(false);
            systemBean.setIsPush(false);
            systemBean.setPage("home");
            systemBean.setOrder(0);
            systemBean.setLabelName("user");
            systemBeanDao.update(systemBean);
            ToastUtil.showToastRes(R.string.toast_modify);
        }else {
            systemBean.setName(name);
            systemBeanDao.update(systemBean);
            ToastUtil.showToastRes(R.string.toast_modify);
        }
    }

    /**
     * Overwrites the detail fields without a toast and leaves page, ip, port and name unchanged;
     * an unknown systemId does nothing.
     */
    public void updateSystemDetails(long systemId, String systemName,
                                    String organId, boolean isCA, boolean isPush, int order, String labelName) {
        ChartItem systemBean = systemBeanDao.queryBuilder()
                .where(SystemBeanDao.Properties.SystemId.eq(systemId)).build().unique();
        if (systemBean == null) {
            return;
        }
        systemBean.setSystemName(systemName);
        systemBean.setOrganId(organId);
        systemBean.setIsCA(isCA);
        systemBean.setIsPush(isPush);
        systemBean.setOrder(order);
        systemBean.setLabelName(labelName);
        systemBeanDao.update(systemBean);
    }

    public boolean isUnique(String ip, String port) {
        ChartItem systemBean = systemBeanDao.queryBuilder()
                .where(SystemBeanDao.Properties.Ip.eq(ip),
                        SystemBeanDao.Properties.Port.eq(port)).build().unique();
        // True when no stored row has both this ip and this port.
        return systemBean == null;
    }

    public List<ChartItem> loadSystems() {
        return systemBeanDao.queryBuilder()
                .orderAsc(SystemBeanDao.Properties.Id)
                .build().list();
    }

    public int getLastId() {
        List<ChartItem> list = systemBeanDao.queryBuilder()
                .orderDesc(SystemBeanDao.Properties.Id).build().list();
        // The whole list is read just to take its first row; an empty table yields 0.
        if (list.size() > 0) {
            return list.get(0).getSystemId();
        }
        return 0;
    }
}

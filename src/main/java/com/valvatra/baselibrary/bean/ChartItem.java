package com.valvatra.baselibrary.bean;

/**
 * A stored platform (server) with its login state (greenDAO entity, SystemBeanDao).
 */
public class ChartItem {
    private Long id;
    private int systemId;
    private String ip;
    private String port;
    private String name;
    private String account;
    private String password;
    private boolean isCA;
    private boolean isPush;
    private String page;
    private int order;
    private String labelName;
    private String systemName;
    private String organId;
    private String loginType;
    private String remark;
    private boolean autoLogin;
    private boolean loggedIn;

    public ChartItem() {
    }

    public ChartItem(Long id, int systemId, String ip, String port, String name, String account,
                     String password, boolean isCA, boolean isPush, String page, int order, String labelName,
                     String systemName, String organId, String loginType, String remark) {
        this(id, systemId, ip, port, name, account, password, isCA, isPush, page, order, labelName,
                systemName, organId, loginType, remark, false, false);
    }

    public ChartItem(Long id, int systemId, String ip, String port, String name, String account,
                     String password, boolean isCA, boolean isPush, String page, int order, String labelName,
                     String systemName, String organId, String loginType, String remark, boolean autoLogin,
                     boolean loggedIn) {
        this.id = id;
        this.systemId = systemId;
        this.ip = ip;
        this.port = port;
        this.name = name;
        this.account = account;
        this.password = password;
        this.isCA = isCA;
        this.isPush = isPush;
        this.page = page;
        this.order = order;
        this.labelName = labelName;
        this.systemName = systemName;
        this.organId = organId;
        this.loginType = loginType;
        this.remark = remark;
        this.autoLogin = autoLogin;
        this.loggedIn = loggedIn;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSystemId() {
        return systemId;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getAddress() {
        return ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChartNumber() {
        return name;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public boolean getIsCA() {
        return isCA;
    }

    public void setIsCA(boolean isCA) {
        this.isCA = isCA;
    }

    public boolean getIsPush() {
        return isPush;
    }

    public void setIsPush(boolean isPush) {
        this.isPush = isPush;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}

package com.valvatra.baselibrary.common;

/**
 * Every URL is built from the chosen platform's ip and port, which setServer supplies. Clients
 * read getApiUrl once when they are built, so they must be reset after a change.
 */
public class ServerConfig {
    private static ServerConfig instance = new ServerConfig();
    public static int notificationId;
    public boolean enabled = false;
    private String ip;
    private String port;

    public static ServerConfig getInstance() {
        return instance;
    }

    public void setServer(String ip, String port) {
        this.ip = ip;
        this.port = port;
    }

    public String getApiUrl() {
        return "http://" + ip + ":" + port + "/";
    }

    public String getLogoUrl() {
        return getApiUrl() + "images/logo.png";
    }

    public String getLoginImageUrl(String name) {
        return getApiUrl() + "images/ad/" + name + ".png";
    }

    public String getPhotoUrl() {
        return getApiUrl() + "images/photo/";
    }

    public String getCarImageUrl() {
        return getApiUrl() + "images/car/";
    }

    public String getCarBigImageUrl() {
        return getApiUrl() + "images/car/big/";
    }

    public String getCarImagesUrl() {
        return getApiUrl() + "images/car/upload/";
    }

    public String getStepImageUrl() {
        return getApiUrl() + "images/step/";
    }

    public String getLoginQrUrl() {
        return getApiUrl() + "images/qr/";
    }
}

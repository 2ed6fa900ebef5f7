package com.teldaza.app.bean;

import java.io.Serializable;

/**
 * The field names are capitalized as the server sends them (CityID, CityName).
 */
public class CityBean implements Serializable {
    /**
     * CityID : 1
     * CityName : 北京市
     */
    private int CityID;
    private String CityName;

    public void setCityID(int CityID) {
        this.CityID = CityID;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public int getCityID() {
        return CityID;
    }

    public String getCityName() {
        return CityName;
    }
}

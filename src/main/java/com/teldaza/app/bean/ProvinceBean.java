package com.teldaza.app.bean;

import java.io.Serializable;

/**
 * The field names are capitalized as the server sends them (ProvinceID, ProvinceName).
 */
public class ProvinceBean implements Serializable {
    /**
     * ProvinceID : 1
     * ProvinceName : 北京市
     */
    private int ProvinceID;
    private String ProvinceName;

    public void setProvinceID(int ProvinceID) {
        this.ProvinceID = ProvinceID;
    }

    public void setProvinceName(String ProvinceName) {
        this.ProvinceName = ProvinceName;
    }

    public int getProvinceID() {
        return ProvinceID;
    }

    public String getProvinceName() {
        return ProvinceName;
    }
}

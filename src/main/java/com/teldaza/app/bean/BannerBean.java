/*
 * Maps one cached banner row to tb_banner through ORMLite; BannerDao reads, appends and clears
 * these rows.
 */
package com.teldaza.app.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Stored in tb_banner: bphoto is the image URL, burl the page it opens.
 */
@DatabaseTable(tableName = "tb_banner")
public class BannerBean implements Serializable {

    /**
     * The database assigns this on create, so a new bean's 0 is replaced by the row id.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = "bphoto")
    private String bphoto;

    @DatabaseField(columnName = "burl")
    private String burl;

    /**
     * ORMLite needs a no-argument constructor to build beans from rows.
     */
    public BannerBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBphoto() {
        return bphoto;
    }

    public void setBphoto(String bphoto) {
        this.bphoto = bphoto;
    }

    public String getBurl() {
        return burl;
    }

    public void setBurl(String burl) {
        this.burl = burl;
    }
}

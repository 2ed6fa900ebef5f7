/*
 * Carries one order between the server reply, the pop-up slots in BaseApplication and the tb_order
 * table through ORMLite. OrderDao finds and removes rows by the onumber, type and phone columns,
 * so those column names must keep matching its query strings. Almost every value, coordinates and
 * prices included, is kept as a string, so callers parse before doing arithmetic. Adding or
 * renaming a column changes the table, which DatabaseHelper rebuilds only on a version bump,
 * dropping stored rows.
 */
package com.teldaza.app.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * An order as the server sends it (/order/index, push "WQ"), stored in tb_order. type is 1 for a
 * pushed order waiting to be grabbed and 2 for a lost one; phone is the courier it was pushed to;
 * mYdistance is the distance in km from the courier to the sender.
 */
@DatabaseTable(tableName = "tb_order")
public class OrderDBBean implements Serializable {

    /**
     * The row id, separate from onumber; onumber carries no unique constraint, so the same order
     * is stored twice unless the caller checks OrderDao.isOnumber first.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * The key OrderDao uses for lookup and delete, and the value OrderApi posts as "onumber".
     */
    @DatabaseField(columnName = "onumber")
    private String onumber;
    @DatabaseField(columnName = "needprice")
    private String needprice;
    @DatabaseField(columnName = "distance")
    private String distance;
    @DatabaseField(columnName = "weight")
    private String weight;
    @DatabaseField(columnName = "message")
    private String message;
    @DatabaseField(columnName = "oname")
    private String oname;
    @DatabaseField(columnName = "sendaddress")
    private String sendaddress;
    @DatabaseField(columnName = "tadd")
    private String tadd;
    @DatabaseField(columnName = "sendname")
    private String sendname;
    @DatabaseField(columnName = "sendphone")
    private String sendphone;
    @DatabaseField(columnName = "tname")
    private String tname;
    @DatabaseField(columnName = "tphone")
    private String tphone;
    /**
     * Coordinates are strings; Double.parseDouble throws on null or "", so callers check before
     * converting.
     */
    @DatabaseField(columnName = "sendlat")
    private String sendlat;
    @DatabaseField(columnName = "sendlng")
    private String sendlng;
    @DatabaseField(columnName = "tlat")
    private String tlat;
    @DatabaseField(columnName = "tlng")
    private String tlng;
    @DatabaseField(columnName = "battletime")
    private String battletime;
    @DatabaseField(columnName = "taketype")
    private String taketype;
    @DatabaseField(columnName = "taketime")
    private String taketime;
    @DatabaseField(columnName = "chkey")
    private String chkey;
    @DatabaseField(columnName = "gimg")
    private String gimg;
    @DatabaseField(columnName = "otime")
    private String otime;
    /**
     * getListDai compares this with PropertyUtil.getPhone(), so rows saved under another phone
     * stay stored but are not listed.
     */
    @DatabaseField(columnName = "phone")
    private String phone;
    @DatabaseField(columnName = "mYdistance")
    private String mYdistance;
    /**
     * Primitive int, so an unset status or type is 0; a type of 0 matches neither 1 nor 2.
     */
    @DatabaseField(columnName = "status")
    private int status;
    /**
     * getListDai selects only type 1; rows of type 2 stay in the table but never appear there.
     */
    @DatabaseField(columnName = "type")
    private int type;

    /**
     * ORMLite needs a no-argument constructor to build beans from rows.
     */
    public OrderDBBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOnumber() {
        return onumber;
    }

    public void setOnumber(String onumber) {
        this.onumber = onumber;
    }

    public String getNeedprice() {
        return needprice;
    }

    public void setNeedprice(String needprice) {
        this.needprice = needprice;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOname() {
        return oname;
    }

    public void setOname(String oname) {
        this.oname = oname;
    }

    public String getSendaddress() {
        return sendaddress;
    }

    public void setSendaddress(String sendaddress) {
        this.sendaddress = sendaddress;
    }

    public String getTadd() {
        return tadd;
    }

    public void setTadd(String tadd) {
        this.tadd = tadd;
    }

    public String getSendname() {
        return sendname;
    }

    public void setSendname(String sendname) {
        this.sendname = sendname;
    }

    public String getSendphone() {
        return sendphone;
    }

    public void setSendphone(String sendphone) {
        this.sendphone = sendphone;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public String getTphone() {
        return tphone;
    }

    public void setTphone(String tphone) {
        this.tphone = tphone;
    }

    public String getSendlat() {
        return sendlat;
    }

    public void setSendlat(String sendlat) {
        this.sendlat = sendlat;
    }

    public String getSendlng() {
        return sendlng;
    }

    public void setSendlng(String sendlng) {
        this.sendlng = sendlng;
    }

    public String getTlat() {
        return tlat;
    }

    public void setTlat(String tlat) {
        this.tlat = tlat;
    }

    public String getTlng() {
        return tlng;
    }

    public void setTlng(String tlng) {
        this.tlng = tlng;
    }

    public String getBattletime() {
        return battletime;
    }

    public void setBattletime(String battletime) {
        this.battletime = battletime;
    }

    public String getTaketype() {
        return taketype;
    }

    public void setTaketype(String taketype) {
        this.taketype = taketype;
    }

    public String getTaketime() {
        return taketime;
    }

    public void setTaketime(String taketime) {
        this.taketime = taketime;
    }

    public String getChkey() {
        return chkey;
    }

    public void setChkey(String chkey) {
        this.chkey = chkey;
    }

    public String getGimg() {
        return gimg;
    }

    public void setGimg(String gimg) {
        this.gimg = gimg;
    }

    public String getOtime() {
        return otime;
    }

    public void setOtime(String otime) {
        this.otime = otime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getmYdistance() {
        return mYdistance;
    }

    public void setmYdistance(String mYdistance) {
        this.mYdistance = mYdistance;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

/*
 * Holds one withdrawal record from the paged withdrawal list, with all three values as strings.
 */
package com.teldaza.app.bean;

/**
 * One withdrawal record. status: "1" processing, "2" done, "3" failed.
 */
public class UserTxlogBean extends BaseResponseBodyBean {
    /**
     * addtime : 申请时间（秒）
     * tlnum : 提现金额
     * status : 状态
     */
    private String addtime;
    /**
     * A string, so totals need parsing first.
     */
    private String tlnum;
    /**
     * Compared as text, so "1" is processing while a numeric 1 would not match.
     */
    private String status;

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getTlnum() {
        return tlnum;
    }

    public void setTlnum(String tlnum) {
        this.tlnum = tlnum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

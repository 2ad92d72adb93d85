/*
 * Serializable holder for the text of one calendar entry: ten string fields, each readable either
 * as a public field or through a getter, and filled either by the ten-argument constructor or by
 * the setters.
 */
package com.raldator.perpetual_calendar.ui.bean;

import java.io.Serializable;

public class PerpetualCalendarMolde implements Serializable {
    public String d;

    public PerpetualCalendarMolde() {
    }

    /**
     * Arguments are stored in order into d, nl, yi, ji, wh, ts, js, cs, xs and csh; the
     * no-argument constructor leaves every field null.
     */
    public PerpetualCalendarMolde(String date, String lunarDate, String suitable, String avoid, String wuxing, String taiShen, String jiShen, String chongSha, String xiuStar, String caiShen) {
        this.d = date;
        this.nl = lunarDate;
        this.yi = suitable;
        this.ji = avoid;
        this.wh = wuxing;
        this.ts = taiShen;
        this.js = jiShen;
        this.cs = chongSha;
        this.xs = xiuStar;
        this.csh = caiShen;
    }

    public String nl;
    public String yi;
    public String ji;
    public String wh;
    public String ts;
    public String js;
    public String cs;
    public String xs;
    public String csh;

    public String getCs() {
        return cs;
    }

    public String getCsh() {
        return csh;
    }

    public String getD() {
        return d;
    }

    public String getJi() {
        return ji;
    }

    public String getJs() {
        return js;
    }

    public String getNl() {
        return nl;
    }

    /**
     * Returns ts with every occurrence of the given prefix removed, so ts must be non-null before
     * this is called; the stored field itself keeps the prefix.
     */
    public String getTs() {
        return ts.replace("胎神:", "");
    }

    /**
     * Same stripping as getTs but for wh and its own prefix, which ends in a full-width colon
     * rather than an ASCII one; wh must also be non-null.
     */
    public String getWh() {
        return wh.replace("五行：", "");
    }

    public String getXs() {
        return xs;
    }

    public String getYi() {
        return yi;
    }

    public void setCs(String chongSha) {
        this.cs = chongSha;
    }

    public void setCsh(String caiShen) {
        this.csh = caiShen;
    }

    public void setD(String date) {
        this.d = date;
    }

    public void setJi(String avoid) {
        this.ji = avoid;
    }

    public void setJs(String jiShen) {
        this.js = jiShen;
    }

    public void setNl(String lunarDate) {
        this.nl = lunarDate;
    }

    public void setTs(String taiShen) {
        this.ts = taiShen;
    }

    public void setWh(String wuxing) {
        this.wh = wuxing;
    }

    public void setXs(String xiuStar) {
        this.xs = xiuStar;
    }

    public void setYi(String suitable) {
        this.yi = suitable;
    }
}

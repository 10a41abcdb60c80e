/*
 * Car brand, series or model entry for a list indexed alphabetically in a side bar. It extends the
 * library's pinyin index bean, and getTarget supplies brand as the text to index. The isTop flag
 * excludes pinned entries from both pinyin conversion and the floating section header. getCar
 * builds a new Car from another one's identity, colour and logo fields, with type reset to 0.
 */
package com.meltadex.ucar.model.club;

import com.superrecycleview.superlibrary.sidebar.BaseIndexPinyinBean;

/**
 * 描述 : 车信息
 *
 */

public class Car extends BaseIndexPinyinBean {

    private String alphabet;//索引
    private String mid;//厂商ID
    private String manufacturer;
    private String bid;//品牌ID
    private String brand;
    private String sid;//车系id
    private String series;
    /**
     * Defaults to an empty string, while the other ids start null.
     */
    private String resid = "";//车logo ID
    private String cid;//型号ID
    private String carresid;
    private String outercolor;//外观颜色
    private String innercolor;//内饰颜色
    private boolean isTop;//下标索引

    /**
     * 0 marks a series entry and 1 a model entry.
     */
    private int type=0;//0.车系，1.车型
    @Override
    public boolean isShowSuspension() {
        return !isTop;
    }

    @Override
    public boolean isNeedToPinyin() {
        return !isTop;
    }

    /**
     * Returns brand as the string the base class indexes, so entries are grouped by brand and not
     * by series or model.
     */
    @Override
    public String getTarget() {
        return brand;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean isTop) {
        this.isTop = isTop;
    }

    public String getAlphabet() {
        return alphabet;
    }

    public void setAlphabet(String alphabet) {
        this.alphabet = alphabet;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getResid() {
        return resid;
    }

    public void setResid(String resid) {
        this.resid = resid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCarresid() {
        return carresid;
    }

    public void setCarresid(String carresid) {
        this.carresid = carresid;
    }

    public String getOutercolor() {
        return outercolor;
    }

    public void setOutercolor(String outercolor) {
        this.outercolor = outercolor;
    }

    public String getInnercolor() {
        return innercolor;
    }

    public void setInnercolor(String innercolor) {
        this.innercolor = innercolor;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Reads only carInfor and never this instance. The copy leaves isTop false and carresid null.
     * It forces type to 0, so a source with type 1 yields a copy with type 0.
     */
    public Car getCar(Car carInfor){
        Car car = new Car();
        car.setAlphabet(carInfor.getAlphabet());
        car.setBrand(carInfor.getBrand());
        car.setBid(carInfor.getBid());
        car.setManufacturer(carInfor.getManufacturer());
        car.setMid(carInfor.getMid());
        car.setSeries(carInfor.getSeries());
        car.setSid(carInfor.getSid());
        car.setResid(carInfor.getResid());
        car.setOutercolor(carInfor.getOutercolor());
        car.setInnercolor(carInfor.getInnercolor());
        car.setCid(carInfor.getCid());
        car.setType(0);
        return car;
    }
}

/*
 * Holds one weather alert for display, filled either from a SOAP response by property name, from a
 * SOAP response by position, or through plain setters. The SOAP constructors fill the unit, time,
 * coordinate, grade and type fields, while address, send time, lon/lat, administrative names and
 * level flags are only set through setters. Setting the grade also picks the map marker colour, so
 * markColor follows whichever of setGrade or setMarkColor ran last. Numeric SOAP values go through
 * Integer.valueOf and Double.valueOf, so non-numeric text aborts construction with
 * NumberFormatException.
 */
package com.melrenia.android.main.domain;

import android.graphics.Color;

import com.melrenia.android.main.common.AppMothod;

import org.ksoap2.serialization.SoapObject;

/**
 * 告警信息
 */
public class AlarmInfo {
    private String unitName;//预警名称
    private int status;//状态
    private String validTime;//有效时间


    /**
     * Filled only by the name-based constructor, from the Content property.
     */
    private String content;
    //position
    private double unitLong;
    private double unitLat;
    private String unitCode;
    private String artId;
    private String smallImageName;//背景
    private String chType;
    private String pTime;//发布时间
    /**
     * Raw warning grade; set it through setGrade so markColor stays in step.
     */
    private int grade;
    /**
     * Image name from the Pic property minus its first character, or the raw positional value in
     * the index constructor.
     */
    private String imgName;

    private String pic;//预警图片大图
    private String smallPic;//预警图片小图

    private String ch;//图标信息（预警信号类型和预警级别）
    private String addr;//发布区域
    private long sendtime;//发布时间
    private long validateTime;//有效时间
    private double lon ; //经度
    private double lat ;//纬度

    /**
     * ARGB marker colour; stays 0 (fully transparent) until setGrade or setMarkColor runs.
     */
    private int markColor;

    private String provinceName;//省
    private String cityName;//市
    private String districtName;//区县
    private boolean cancel;//是否是预警解除
    private boolean districLevelAlarm;//区县级别预警
    private boolean cityLevelAlarm;//市级别预警
    private boolean provinceLevelAlarm;//省级别预警

    /**
     * Separate from pTime: only getPtime and setPtime touch it, and neither constructor fills it.
     */
    private String ptime;
    private String area;


    public int getMarkColor(){
        return markColor;
    }

    public String getSmallImageName() {
        return smallImageName;
    }

    public void setSmallImageName(String smallImageName) {
        this.smallImageName = smallImageName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public AlarmInfo() {

    }
    public String getpTime() {
        return pTime;
    }

    public void setpTime(String pTime) {
        this.pTime = pTime;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public double getUnitLat() {
        return unitLat;
    }

    public void setUnitLat(double unitLat) {
        this.unitLat = unitLat;
    }

    public double getUnitLong() {
        return unitLong;
    }

    public void setUnitLong(double unitLong) {
        this.unitLong = unitLong;
    }

    public String getArtId() {
        return artId;
    }

    public void setArtId(String artId) {
        this.artId = artId;
    }

    public String getChType() {
        return chType;
    }

    public void setChType(String chType) {
        this.chType = chType;
    }

    public int getGrade() {
        return grade;
    }

    /**
     * Maps grade to marker colour: 1 red, 2 orange (255,165,0), 3 yellow, 4 blue, and any other
     * value, such as 0 or 5, falls back to red. For example setGrade(3) leaves markColor equal to
     * Color.YELLOW.
     */
    public void setGrade(int grade) {
        this.grade = grade;
        switch (grade) {
            case 1:
                markColor = Color.RED;
                break;
            case 2:
                markColor = Color.rgb(255,165,0);
                break;
            case 3:
                markColor = Color.YELLOW;
                break;
            case 4:
                markColor = Color.BLUE;
                break;
            default:
                markColor = Color.RED;
                break;
        }
    }

    public String getImgName() {
        return imgName;
    }

    /**
     * Drops the leading character, so "/warn.png" becomes "warn.png"; an empty string leaves
     * imgName unchanged, and null throws NullPointerException at length().
     */
    public void setImgName(String pic) {
        if (pic.length()>0){
            this.imgName = pic.substring(1);
        }
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    /**
     * Reads each field by property name through AppMothod.getSoapObjectString. Status, Grade,
     * UnitLatitude and UnitLongitude are parsed as numbers and must hold numeric text. Pic goes
     * through setImgName and SmallPic lands in smallImageName, not in pic or smallPic; setGrade
     * here also fixes markColor.
     */
    public AlarmInfo(SoapObject response) {
        setUnitName(AppMothod.getSoapObjectString(response,"UnitName"));
        setStatus(Integer.valueOf(AppMothod.getSoapObjectString(response,"Status")));
        setValidTime(AppMothod.getSoapObjectString(response,"ValidTime"));
        setUnitLat(Double.valueOf(AppMothod.getSoapObjectString(response,"UnitLatitude")));
        setUnitLong(Double.valueOf(AppMothod.getSoapObjectString(response,"UnitLongitude")));
        setUnitCode(AppMothod.getSoapObjectString(response,"UnitCode"));
        setArtId(AppMothod.getSoapObjectString(response,"ArtId"));
        setImgName(AppMothod.getSoapObjectString(response,"Pic"));
        setSmallImageName(AppMothod.getSoapObjectString(response,"SmallPic"));
        setGrade(Integer.valueOf(AppMothod.getSoapObjectString(response,"Grade")));
        setChType(AppMothod.getSoapObjectString(response,"Ch"));
        setpTime(AppMothod.getSoapObjectString(response,"PTime"));
        setContent(AppMothod.getSoapObjectString(response,"Content"));
    }
    /**
     * Overrides the colour chosen by setGrade; a later setGrade call replaces it again.
     */
    public void setMarkColor(int markColor) {
        this.markColor = markColor;
    }

    /**
     * Reads the i-th child by position: 0 unit name, 1 valid time, 2 publish time, 3 unit code, 4
     * latitude, 5 longitude, 6 art id, 7 type, 8 grade, 9 image name, 10 valid time again, which
     * replaces the value from index 1. Status and content stay unset here.
     */
    public AlarmInfo(SoapObject response,int i) {
        // The cast throws ClassCastException if that child is not a nested SoapObject.
        SoapObject soapResult = (SoapObject) response.getProperty(i);
        setUnitName(String.valueOf(soapResult.getProperty(0)));
        setValidTime(String.valueOf(soapResult.getProperty(1)));
        setpTime(String.valueOf(soapResult.getProperty(2)));
        setUnitCode(String.valueOf(soapResult.getProperty(3)));

        // These properties must exist and be numeric: null throws NullPointerException at
        // toString(), non-numeric text throws NumberFormatException.
        setUnitLat(Double.valueOf(soapResult.getProperty(4).toString()));
        setUnitLong(Double.valueOf(soapResult.getProperty(5).toString()));
        setArtId(String.valueOf(soapResult.getProperty(6)));
        setChType(String.valueOf(soapResult.getProperty(7)));
        setGrade(Integer.valueOf(soapResult.getProperty(8).toString()));
        // Assigned directly, bypassing setImgName, so the first character is kept here.
        this.imgName = String.valueOf(soapResult.getProperty(9));
        setValidTime(String.valueOf(soapResult.getProperty(10)));
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }
    public long getSendtime() {
        return sendtime;
    }

    public void setSendtime(long sendtime) {
        this.sendtime = sendtime;
    }

    public long getValidateTime() {
        return validateTime;
    }

    public void setValidateTime(long validateTime) {
        this.validateTime = validateTime;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getCh() {
        return ch;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getPtime() {
        return ptime;
    }

    public void setPtime(String ptime) {
        this.ptime = ptime;
    }

    public boolean isDistricLevelAlarm() {
        return districLevelAlarm;
    }

    public void setDistricLevelAlarm(boolean districLevelAlarm) {
        this.districLevelAlarm = districLevelAlarm;
    }

    public boolean isProvinceLevelAlarm() {
        return provinceLevelAlarm;
    }

    public void setProvinceLevelAlarm(boolean provinceLevelAlarm) {
        this.provinceLevelAlarm = provinceLevelAlarm;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public boolean isCityLevelAlarm() {
        return cityLevelAlarm;
    }

    public void setCityLevelAlarm(boolean cityLevelAlarm) {
        this.cityLevelAlarm = cityLevelAlarm;
    }
}

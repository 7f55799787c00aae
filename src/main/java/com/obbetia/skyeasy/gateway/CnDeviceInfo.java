/*
 * Holds one device's attributes in a serializable bean, and through infos its child devices, so
 * devices can form a tree. Most boxed numeric getters turn an unset (null) field into -1, giving
 * callers a number instead of null, while the string and list getters mostly pass null through.
 * getInfos/setInfos and getChildDeviceInfos/setChildDeviceInfos read and write the same list,
 * which addChildDevice also creates on first use. toString prints the raw fields, so there unset
 * values show as null rather than -1.
 */
package com.obbetia.skyeasy.gateway;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CnDeviceInfo implements Serializable
{

    /**
     * Boxed fields: null means unset, and the matching getters below return -1 for it instead of
     * null.
     */
    private Long id;
    private Long gatewaySnid;
    private Integer deviceType;
    private Integer nwkAddress;
    private Short endpoint;
    private Integer profileId;
    private Integer deviceId;
    private String deviceName;
    /**
     * Unlike deviceName, deviceSnid has no fallback, so getDeviceSnid can return null.
     */
    private String deviceSnid;
    private Long ieee;
    private Integer zoneType;
    private Short switchStatus;
    private Short onlineStatus;
    private Short batteryCapacity;
    /**
     * tamper, status, defense and remoteUnlock are plain strings with no default; their getters
     * can return null.
     */
    private String tamper;

    /**
     * sensordata, humidity and temperature read as -1 when unset, so a stored -1 cannot be told
     * apart from no reading.
     */
    private Integer sensordata;
    private Integer humidity;

    // temperature
    private Integer temperature;
    private Short voltage;
    private String status;
    /**
     * accessUserCount is stored apart from accessUser and is not derived from the list's size; its
     * getter can return null.
     */
    private Integer accessUserCount;
    private List<Long> accessUser;
    private String defense;

    private String remoteUnlock;

    /**
     * Child devices; null until addChildDevice or a setter runs. For this object to serialize, the
     * list held here must itself be serializable.
     */
    private List<CnDeviceInfo> infos;
    // 灯的亮灭
    private int lighteness;
    private int tone;

    private int saturation;

    public String getDefense() {
        return defense;
    }

    public void setDefense(String defense) {
        this.defense = defense;
    }

    public List<CnDeviceInfo> getInfos() {
        return infos;
    }

    public void setInfos(List<CnDeviceInfo> infos) {
        this.infos = infos;
    }

    public String getRemoteUnlock() {
        return remoteUnlock;
    }

    public void setRemoteUnlock(String remoteUnlock) {
        this.remoteUnlock = remoteUnlock;
    }

    /**
     * Creates an ArrayList on first use, then appends; duplicates and null entries are kept as
     * given.
     */
    public void addChildDevice(CnDeviceInfo deviceInfo) {
        if (infos == null) {
            infos = new ArrayList<>();
        }
        infos.add(deviceInfo);
    }

    /**
     * Same list as getInfos, returned directly rather than copied.
     */
    public List<CnDeviceInfo> getChildDeviceInfos() {
        return infos;
    }

    /**
     * Same field as setInfos; the list is stored as is, so later changes the caller makes to it
     * show here.
     */
    public void setChildDeviceInfos(List<CnDeviceInfo> childDeviceInfos) {
        infos = childDeviceInfos;
    }

    public Long getGatewaySnid() {
        // A null field gives -1; a stored value is returned unchanged.
        return gatewaySnid == null ? -1 : gatewaySnid;
    }

    public void setGatewaySnid(Long gatewaySnid) {
        this.gatewaySnid = gatewaySnid;
    }

    public Integer getDeviceType() {
        return deviceType == null ? -1 : deviceType;
    }

    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    public Integer getNwkAddress() {
        return nwkAddress == null ? -1 : nwkAddress;
    }

    public void setNwkAddress(Integer nwkAddress) {
        this.nwkAddress = nwkAddress;
    }

    public Short getEndpoint() {
        // The -1 fallback comes back as a Short here; the switchStatus, onlineStatus,
        // batteryCapacity and voltage getters work alike.
        return endpoint == null ? -1 : endpoint;
    }

    public void setEndpoint(Short endpoint) {
        this.endpoint = endpoint;
    }

    public Integer getProfileId() {
        return profileId == null ? -1 : profileId;
    }

    public void setProfileId(Integer profileId) {
        this.profileId = profileId;
    }

    public Integer getDeviceId() {
        return deviceId == null ? -1 : deviceId;
    }

    public void setDeviceId(Integer deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        // Replaces a null name with an empty string and stores it, so after this call the field
        // itself is no longer null.
        if (deviceName == null)
            deviceName = "";
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceSnid() {
        return deviceSnid;
    }

    public void setDeviceSnid(String snid) {
        this.deviceSnid = snid;
    }

    public Long getIeee() {
        return ieee == null ? -1 : ieee;
    }

    public void setIeee(Long ieee) {
        this.ieee = ieee;
    }

    public Integer getZoneType() {
        return zoneType == null ? -1 : zoneType;
    }

    public void setZoneType(Integer zoneType) {
        this.zoneType = zoneType;
    }

    public Short getSwitchStatus() {
        return switchStatus == null ? -1 : switchStatus;
    }

    public void setSwitchStatus(Short switchStatus) {
        this.switchStatus = switchStatus;
    }

    public Short getOnlineStatus() {
        return onlineStatus == null ? -1 : onlineStatus;
    }

    public void setOnlineStatus(Short onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public Short getBatteryCapacity() {
        return batteryCapacity == null ? -1 : batteryCapacity;
    }

    public void setBatteryCapacity(Short batteryCapacity) {
        this.batteryCapacity = batteryCapacity;
    }

    public String getTamper() {
        return tamper;
    }

    public void setTamper(String tamper) {
        this.tamper = tamper;
    }

    public Integer getSensordata() {
        return sensordata == null ? -1 : sensordata;
    }

    public void setSensordata(Integer sensordata) {
        this.sensordata = sensordata;
    }

    public Integer getHumidity() {
        return humidity == null ? -1 : humidity;
    }

    public void setHumidity(Integer humidity) {
        this.humidity = humidity;
    }

    public Integer getTemperature() {
        return temperature == null ? -1 : temperature;
    }

    public void setTemperature(Integer temperature) {
        this.temperature = temperature;
    }

    public Short getVoltage() {
        return voltage == null ? -1 : voltage;
    }

    public void setVoltage(Short voltage) {
        this.voltage = voltage;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Long getId() {
        // Same -1 fallback as the other numeric getters.
        return id == null ? -1 : id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getAccessUserCount() {
        return accessUserCount;
    }

    public void setAccessUserCount(Integer accessUserCount) {
        this.accessUserCount = accessUserCount;
    }

    public List<Long> getAccessUser() {
        return accessUser;
    }

    public void setAccessUser(List<Long> accessUser) {
        this.accessUser = accessUser;
    }

    public int getLighteness() {
        return lighteness;
    }

    public void setLighteness(int lighteness) {
        this.lighteness = lighteness;
    }

    public int getTone() {
        return tone;
    }

    public void setTone(int tone) {
        this.tone = tone;
    }

    public int getSaturation() {
        return saturation;
    }

    public void setSaturation(int saturation) {
        this.saturation = saturation;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so unset values show as null; infos is printed through each
        // child's own toString, nesting the whole tree. position and pos are left out.
        return "CnDeviceInfo{" +
                "id=" + id +
                ", gatewaySnid=" + gatewaySnid +
                ", deviceType=" + deviceType +
                ", nwkAddress=" + nwkAddress +
                ", endpoint=" + endpoint +
                ", profileId=" + profileId +
                ", deviceId=" + deviceId +
                ", deviceName='" + deviceName + '\'' +
                ", deviceSnid='" + deviceSnid + '\'' +
                ", ieee=" + ieee +
                ", zoneType=" + zoneType +
                ", switchStatus=" + switchStatus +
                ", onlineStatus=" + onlineStatus +
                ", batteryCapacity=" + batteryCapacity +
                ", tamper='" + tamper + '\'' +
                ", sensordata=" + sensordata +
                ", humidity=" + humidity +
                ", temperature=" + temperature +
                ", voltage=" + voltage +
                ", status='" + status + '\'' +
                ", accessUserCount=" + accessUserCount +
                ", remoteUnlock='" + remoteUnlock + '\'' +
                ", lighteness=" + lighteness +
                ", tone=" + tone +
                ", saturation=" + saturation +
                ", accessUser=" + accessUser +
                ", infos=" + infos +
                '}';
    }

    /**
     * position and pos are separate ints, both 0 until set; nothing here links them.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    private int position;
    private int pos;
}

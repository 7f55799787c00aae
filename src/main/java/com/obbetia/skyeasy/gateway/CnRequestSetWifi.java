/*
 * Builds the frame that sends Wi-Fi settings to the gateway. The constructor hex-encodes SSID and
 * password and makes two-digit hex length fields. getMessagesBytes lays out the fixed bytes,
 * channel, encryption type, BSSID and the length-prefixed SSID and password, then wraps the child
 * part through CnMessage.
 */
package com.obbetia.skyeasy.gateway;

public class CnRequestSetWifi extends CnMessage {
    private String dataLength;
    private String fixedData1 = "55";
    private String fixedData2 = "aa";
    private String childCommand = "0C";
    private String wifiChannel = "00";
    private String encryptType = "05";
    private String bssid;
    private String ssidLength;
    private String ssid;
    private String passwordLength;
    private String password;

    public CnRequestSetWifi(String snID, String bssid, String ssid, String password, String pwdType) {
        this.snId = snID;
        this.bssid = bssid;
        this.password = password;
        // pwdType replaces the default encryption code and is appended as given, so it must
        // already be two hex digits.
        this.encryptType = pwdType;

        this.ssid = toHexString(ssid);
        this.password = toHexString(password);

        // Lengths count characters of the plain text, not of the hex: "home" gives ssid "686f6d65"
        // and ssidLength "04".
        this.ssidLength = Integer.toHexString(ssid.length());
        this.passwordLength = Integer.toHexString(password.length());

        if (this.ssidLength.length() == 1) {
            this.ssidLength = "0" + this.ssidLength;
        }
        if (this.passwordLength.length() == 1) {
            this.passwordLength = "0" + this.passwordLength;
        }
        initMessage();
    }

    public byte[] getMessagesBytes() {
        childStringBuffer.append(fixedData1).append(fixedData2)
                .append(childCommand).append(wifiChannel).append(encryptType)
                .append(bssid).append(ssidLength).append(ssid).append(passwordLength).append(password);
        // Counted before the prefix is inserted, so the count excludes the prefix itself.
        dataLength = Integer.toHexString(childStringBuffer.length() / 2);
        childStringBuffer.insert(0, dataLength);

        return hexStringToBytes(contactSuperAndChild());
    }

    @Override
    public String toString() {
        return "CnRequestSetWifi{" +
                "encryptType='" + encryptType + '\'' +
                ", bssid='" + bssid + '\'' +
                ", ssid='" + ssid + '\'' +
                ", password='" + password + '\'' +
                '}';
    }
}

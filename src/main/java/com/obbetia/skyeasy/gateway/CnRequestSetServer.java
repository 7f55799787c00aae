/*
 * Builds the frame that sets the gateway's server host. The host text is hex-encoded and
 * zero-padded on the right to 64 digits (32 bytes), and getMessagesBytes appends it after the
 * fixed child codes, followed by the MAC text. It then prefixes the child byte count and wraps the
 * result through CnMessage.
 */
package com.obbetia.skyeasy.gateway;

public class CnRequestSetServer extends CnMessage {
    private String dataLength;
    private String fixedData1 = "55";
    private String fixedData2 = "aa";
    private String childCommand = "04";
    private String bound = "02";
    // 32byte
    private String serverHost = "";
    private String macAddress = "";

    public CnRequestSetServer(String snID, String serverHost, String macAddress) {
        this.snId = snID;
        this.serverHost = serverHost;
        this.macAddress = macAddress;
        this.serverHost = toHexString(serverHost);
        System.out.println(this.serverHost);
        this.serverHost = add0ForPro(this.serverHost, 64);
        initMessage();
    }
    public byte[] getMessagesBytes() {
        childStringBuffer.append(fixedData1).append(fixedData2)
                .append(childCommand).append(bound).append(serverHost)
                .append(macAddress);
        dataLength = Integer.toHexString(childStringBuffer.length() / 2);
        childStringBuffer.insert(0, dataLength);
        return hexStringToBytes(contactSuperAndChild());
    }
}

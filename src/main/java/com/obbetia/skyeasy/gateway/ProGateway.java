package com.obbetia.skyeasy.gateway;

import java.io.Serializable;

/**
 * The type Pro gateway.
 */
public class ProGateway implements Serializable {

    /**
     * No field is transient, so a serialized instance carries both password fields. Every field
     * stays null until its setter runs, and setters store values as given, with no check.
     */
    private String defaultUser ;
    private String defaultPassword;
    private String usingUser;
    private String usingPassword;
    private String snid;
    private String yunHost;
    private String gatewayMac;


    /**
     * Gets default user.
     *
     * @return the default user
     */
    public String getDefaultUser() {
        return defaultUser;
    }

    /**
     * Sets default user.
     *
     * @param defaultUser the default user
     */
    public void setDefaultUser(String defaultUser) {
        this.defaultUser = defaultUser;
    }

    /**
     * Gets default password.
     *
     * @return the default password
     */
    public String getDefaultPassword() {
        return defaultPassword;
    }

    /**
     * Sets default password.
     *
     * @param defaultPassword the default password
     */
    public void setDefaultPassword(String defaultPassword) {
        this.defaultPassword = defaultPassword;
    }

    /**
     * Gets using user.
     *
     * @return the using user
     */
    public String getUsingUser() {
        return usingUser;
    }

    /**
     * Sets using user.
     *
     * @param usingUser the using user
     */
    public void setUsingUser(String usingUser) {
        this.usingUser = usingUser;
    }

    /**
     * Gets using password.
     *
     * @return the using password
     */
    public String getUsingPassword() {
        return usingPassword;
    }

    /**
     * Sets using password.
     *
     * @param usingPassword the using password
     */
    public void setUsingPassword(String usingPassword) {
        this.usingPassword = usingPassword;
    }

    /**
     * Gets snid.
     *
     * @return the snid
     */
    public String getSnid() {
        return snid;
    }

    /**
     * Sets snid.
     *
     * @param snid the snid
     */
    public void setSnid(String snid) {
        this.snid = snid;
    }

    /**
     * Gets yun host.
     *
     * @return the yun host
     */
    public String getYunHost() {
        return yunHost;
    }

    /**
     * Sets yun host.
     *
     * @param yunHost the yun host
     */
    public void setYunHost(String yunHost) {
        this.yunHost = yunHost;
    }

    /**
     * Gets gateway mac.
     *
     * @return the gateway mac
     */
    public String getGatewayMac() {
        return gatewayMac;
    }

    /**
     * Sets gateway mac.
     *
     * @param gatewayMac the gateway mac
     */
    public void setGatewayMac(String gatewayMac) {
        this.gatewayMac = gatewayMac;
    }

    @Override
    public String toString() {
        // String concatenation turns unset fields into the text "null", and both passwords appear
        // in the output exactly as stored.
        return "ProGateway [defaultUser=" + defaultUser + ", defaultPassword=" + defaultPassword + ", usingUser="
                + usingUser + ", usingPassword=" + usingPassword + ", snid=" + snid + ", yunHost=" + yunHost
                + ", gatewayMac=" + gatewayMac + "]";
    }
}

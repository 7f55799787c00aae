// Stand-in for Tencent TLS's TLSAccessTokenInfo (not served by any registry): the Gson target of
// WeChat's access_token answer.
package tencent.tls.platform;

public class TLSAccessTokenInfo {
    public String openid;
    public String access_token;
}

/*
 * Asks a gateway on the local network for its account details and identity over TCP and hands the
 * result to a ProListener. connectAndSendPro starts a thread that connects to the host and port
 * from preferences, falling back to the constants, sends one fixed request, and then starts a
 * second thread in initInputStream to read the reply. The reply is a discarded byte, a one-byte
 * length and that many payload bytes. packageData cuts fixed-offset fields out of the payload into
 * a new ProGateway. Connect, send and read failures end in onFail, and the listener is called on a
 * background thread.
 */
package com.obbetia.skyeasy.gateway;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;

/*获取网关密码和账号   带超时*/
public class GetGatewayHandler
{
    private static final String GATEWAY_HOST = "192.168.10.1";

    private static final int GATEWAY_PORT = 8001;

    private static final int TIME_OUT_TIME = 10000;

    // packageData 读取的最后一个字段结束位置
    private static final int MIN_DATA_LENGTH = 146;
    /**
     * Shared by all instances; each connect takes the next resolved address modulo the address
     * count, so a name with several addresses is tried in turn across calls.
     */
    private static int roundrobin = 0;
    /**
     * Fixed request frame, sent as is on every connection.
     */
    private String GET_GATEWAY_PRO = "0C00FFFFFFFFFEAE0355aa82";
    /**
     * Replaced on each connectAndSendPro call, so a reply still being read reports to the latest
     * listener.
     */
    private ProListener proListener;
    private ProGateway proGateway;

    /**
     * Returns at once; all network work runs on the threads started here.
     */
    public void connectAndSendPro(ProListener proListener)
    {
        this.proListener = proListener;
        new Thread()
        {
            @Override
            public void run()
            {
                // NO_PROXY connects directly, ignoring any system proxy settings.
                Socket client = new Socket(Proxy.NO_PROXY);
                try
                {
                    // A host that cannot be resolved throws here and ends in the catch below.
                    InetAddress[] addresses = InetAddress.getAllByName(WEApplication.getPrefs().getString("gateway_host", GATEWAY_HOST));
                    // The 10 s limit applies to connecting and to each read.
                    client.connect(new InetSocketAddress(addresses[(roundrobin++) % addresses.length], WEApplication.getPrefs().getInt("gateway_port", GATEWAY_PORT)), TIME_OUT_TIME);
                    client.setSoTimeout(TIME_OUT_TIME);
                    OutputStream outputStream = client.getOutputStream();
                    outputStream.write(HexByteUtil.hexStringToBytes(GET_GATEWAY_PRO));
                    // The reply is read on a new thread while this one finishes.
                    initInputStream(client);
                }
                catch (Exception e)
                {
                    // Errors before the reader starts, such as resolution, connect timeout or
                    // write failure, are printed and reported to the listener passed in, and then
                    // the socket is closed.
                    System.out.println(WEApplication.getContext().getString(R.string.net_connect_fail) + ":" + e
                            .getMessage());
                    if (proListener != null)
                        proListener.onFail(e.getMessage());
                    try
                    {
                        client.close();
                    }
                    catch (IOException e1)
                    {
                        e1.printStackTrace();
                    }
                }
            }
        }.start();
    }

    private void initInputStream(final Socket client)
    {
        new Thread()
        {
            @Override
            public void run()
            {
                try
                {
                    InputStream inputStream = client.getInputStream();
                    inputStream.read();
                    // read() yields 0-255, or -1 at end of stream; -1 and anything under the
                    // minimum fail here, so the payload is at most 255 bytes.
                    int dataLength = inputStream.read();
                    if (dataLength < MIN_DATA_LENGTH)
                        throw new IOException("invalid data length: " + dataLength);
                    byte[] rs = new byte[dataLength];
                    // Reads until all dataLength bytes arrive; end of stream before that fails.
                    new DataInputStream(inputStream).readFully(rs);
                    // Parsing comes first, so proGateway is set before onSuccess passes it on.
                    packageData(rs);
                    if (proListener != null)
                        proListener.onSuccess(proGateway);
                    if (!client.isClosed())
                        client.close();
                }
                catch (IOException e)
                {
                    // Covers timeouts, early end of stream and the length check; the listener is
                    // told before the socket closes.
                    if (proListener != null)
                        proListener.onFail(e.getMessage());
                    if (!client.isClosed())
                    {
                        try
                        {
                            client.close();
                        }
                        catch (IOException e1)
                        {
                            e1.printStackTrace();
                        }
                    }
                }
            }
        }.start();
    }

    private void packageData(byte[] rs)
    {
        proGateway = new ProGateway();
        // The four 20-byte fields at 23, 43, 63 and 83 are decoded with the platform charset; trim
        // strips leading and trailing characters up to space, including NUL padding.
        proGateway.setDefaultUser(new String(HexByteUtil.getBytes(rs, 23, 20)).trim());
        proGateway.setDefaultPassword(new String(HexByteUtil.getBytes(rs, 43, 20)).trim());
        proGateway.setUsingUser(new String(HexByteUtil.getBytes(rs, 63, 20)).trim());
        proGateway.setUsingPassword(new String(HexByteUtil.getBytes(rs, 83, 20)).trim());
        // The remaining fields stay as hex text: 4 bytes at 103, 32 at 108 and 6 at 140. Bytes
        // 0-22 and 107 are not read.
        proGateway.setSnid(HexByteUtil.bytes2HexString(HexByteUtil.getBytes(rs, 103, 4)));
        proGateway.setYunHost(HexByteUtil.bytes2HexString(HexByteUtil.getBytes(rs, 108, 32)));
        proGateway.setGatewayMac(HexByteUtil.bytes2HexString(HexByteUtil.getBytes(rs, 140, 6)));
    }


}

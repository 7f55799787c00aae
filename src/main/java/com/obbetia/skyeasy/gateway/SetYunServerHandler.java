/*
 * Sends one prebuilt cloud-server setting request to the gateway over TCP and reports the result
 * through a ProListener. A connect thread resolves the host and port from preferences, falling
 * back to the constants. It connects, sets the read timeout, writes the request and passes the
 * socket to initInputStream. initInputStream reads a length-prefixed reply on a second thread and
 * judges it by the first payload byte. The connect thread reports to the listener passed in, and
 * the reader thread reports to the proListener field. Callbacks run on these background threads,
 * not on the caller's.
 */
package com.obbetia.skyeasy.gateway;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;

/**
 * The type Set yun server handler.
 */
public class SetYunServerHandler {

    private String SET_WIFI_PRO = "";
    private static final String GATEWAY_HOST = "192.168.10.1";
    /**
     * In milliseconds, so 10 seconds for connecting and for each read.
     */
    private static final int TIME_OUT_TIME = 10 * 1000;
    private static final int GATEWAY_PORT = 8001;
    private ProListener proListener;
    private CnRequestSetServer cnRequestSetServer;
    private ProGateway proGateway;
    private static int roundrobin = 0;

    /**
     * Instantiates a new Set yun server handler.
     *
     * @param cnRequestSetServer the cn request set Server
     */
    public SetYunServerHandler(CnRequestSetServer cnRequestSetServer) {
        // The request is serialized only later, by getMessagesBytes on the connect thread once
        // connected.
        this.cnRequestSetServer = cnRequestSetServer;
    }

    /**
     * Connect and send pro.连接网关，配置云网关
     *
     * @param proListener the pro listener
     */
    public void connectAndSendPro(ProListener proListener) {
        // The reader thread reports through this field, so a second call on the same instance
        // redirects any reply still pending.
        this.proListener = proListener;

        new Thread() {
            @Override
            public void run() {
                // NO_PROXY bypasses any configured proxy and connects straight to the gateway.
                Socket socket = new Socket(Proxy.NO_PROXY);

                try {

                    // Each attempt uses the next of the gateway's resolved addresses
                    InetAddress[] possibleDeviceAddrs = InetAddress
                            .getAllByName(WEApplication.getPrefs().getString("gateway_host", GATEWAY_HOST));
                    // The host is a literal address, so the lookup yields one entry and the index
                    // is always 0. The static counter is shared by every instance. The 10 s limit
                    // applies to connecting and to each read of the reply.
                    socket.connect(
                            new InetSocketAddress(possibleDeviceAddrs[roundrobin++ % possibleDeviceAddrs.length],
                                    WEApplication.getPrefs().getInt("gateway_port", GATEWAY_PORT)), TIME_OUT_TIME);
                    // Set before the write, so the reader thread's reads already give up after 10
                    // s without data.
                    socket.setSoTimeout(TIME_OUT_TIME);
                    OutputStream outputStream = socket.getOutputStream();
                    outputStream.write(cnRequestSetServer.getMessagesBytes());
                    // Reading and the final close move to initInputStream's thread; this thread
                    // ends here.
                    initInputStream(socket);

                } catch (Exception e) {
                    // Lookup, connect and write failures all land here; the exception message,
                    // possibly null, goes to onFail unchanged.
                    System.out.println(WEApplication.getContext().getString(R.string.net_connect_fail) + ":"
                            + e.getMessage());
                    if (proListener != null) {
                        proListener.onFail(e.getMessage());
                    }
                    // Closed without checking; Socket.close has no effect on an already closed
                    // socket.
                    try {
                        socket.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }

                }

            }
        }.start();
    }

    private void initInputStream(final Socket socket) {
        new Thread() {
            @Override
            public void run() {
                try {
                    InputStream inputStream = socket.getInputStream();
                    // The first byte is skipped and the second is the payload length, or -1 if the
                    // stream has ended.
                    inputStream.read();
                    int dataLength = inputStream.read();
                    // Math.max makes a -1 length yield an empty array rather than a negative size.
                    byte[] dataByte = new byte[Math.max(dataLength, 0)];
                    inputStream.read(dataByte);
                    //返回结果
                    if (dataLength > 0 && dataByte[0] == 4) {
                        if (proListener != null) {
                            proListener.onSuccess(WEApplication.getContext().getString(R.string.base_set_success));
                        }
                    } else {
                        if (proListener != null) {
                            proListener.onFail(WEApplication.getContext().getString(R.string.str_data_error));
                        }
                    }
                    if (!socket.isClosed()) {
                        socket.close();
                    }
                } catch (IOException e) {
                    // Timeouts and read errors report the exception message, then the socket is
                    // closed if still open.
                    if (proListener != null) {
                        proListener.onFail(e.getMessage());
                    }
                    if (!socket.isClosed()) {
                        try {
                            socket.close();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }
        }.start();
    }


}

/*
 * Sends one prebuilt Wi-Fi setup request to the gateway over a raw TCP socket and reports the
 * result through a ProListener. connectAndSendPro starts a thread that resolves the host and port
 * from saved preferences, connects, writes the request bytes and hands the open socket to
 * initInputStream. initInputStream reads the reply on a second thread. The connect thread reports
 * through the listener passed to that call, while the reader thread reads the proListener field,
 * so a later call on the same instance makes the earlier reply go to the newer listener. Callbacks
 * run on these background threads, and every path closes the socket.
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
 * The type Set wifi handler.
 */
public class SetWifiHandler {

    private String SET_WIFI_PRO = "";
    /**
     * Fallback host, used only when no "gateway_host" preference is saved.
     */
    private static final String GATEWAY_HOST = "192.168.10.1";
    /**
     * In milliseconds, so 10 * 1000 waits 10 seconds.
     */
    private static final int TIME_OUT_TIME = 10 * 1000;
    /**
     * Fallback port, used only when no "gateway_port" preference is saved.
     */
    private static final int GATEWAY_PORT = 8001;
    private ProListener proListener;
    private CnRequestSetWifi cnRequestSetWifi;
    private ProGateway proGateway;
    private static int roundrobin = 0;

    /**
     * Instantiates a new Set wifi handler.
     *
     * @param cnRequestSetWifi the cn request set wifi
     */
    public SetWifiHandler(CnRequestSetWifi cnRequestSetWifi) {
        // The request is not serialized here; getMessagesBytes is called only once the connection
        // is open.
        this.cnRequestSetWifi = cnRequestSetWifi;
    }

    /**
     * Connect and send pro.连接网关，配置无线网
     *
     * @param proListener the pro listener
     */
    public void connectAndSendPro(ProListener proListener) {
        // Must be set before the threads start, because initInputStream reads this field rather
        // than the parameter.
        this.proListener = proListener;

        new Thread() {
            @Override
            public void run() {
                // NO_PROXY makes the socket connect directly and ignore any configured proxy.
                Socket socket = new Socket(Proxy.NO_PROXY);

                try {

                    // Each attempt uses the next of the gateway's resolved addresses
                    InetAddress[] possibleDeviceAddrs = InetAddress
                            .getAllByName(WEApplication.getPrefs().getString("gateway_host", GATEWAY_HOST));
                    // GATEWAY_HOST is a literal address, so the lookup yields one entry and the
                    // index is always 0. The counter is static and shared by every instance. The
                    // 10 s limit covers the connect and each read.
                    socket.connect(
                            new InetSocketAddress(possibleDeviceAddrs[roundrobin++ % possibleDeviceAddrs.length],
                                    WEApplication.getPrefs().getInt("gateway_port", GATEWAY_PORT)), TIME_OUT_TIME);
                    // After the write this thread ends; the reply is read, and the socket closed,
                    // on the thread that initInputStream starts.
                    OutputStream outputStream = socket.getOutputStream();
                    outputStream.write(cnRequestSetWifi.getMessagesBytes());
                    initInputStream(socket);

                } catch (Exception e) {
                    // Reached when the lookup, connect or write fails; the exception message may
                    // be null and is passed to onFail unchanged.
                    System.out.println(WEApplication.getContext().getString(R.string.net_connect_fail) + ":"
                            + e.getMessage());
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

    private void initInputStream(final Socket socket) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // Set only after connecting, so each read below throws a
                    // SocketTimeoutException (an IOException) after 10 s of silence and lands in
                    // the catch.
                    socket.setSoTimeout(TIME_OUT_TIME);
                    InputStream inputStream = socket.getInputStream();
                    // The first reply byte is discarded and the second is taken as the payload
                    // length; at end of stream read() returns -1.
                    inputStream.read();
                    int dataLength = inputStream.read();
                    // Math.max turns a -1 from end of stream into an empty array instead of a
                    // negative size.
                    byte[] dataByte = new byte[Math.max(dataLength, 0)];
                    inputStream.read(dataByte);
                    // Only the length byte decides the result: a length of 3 gives onSuccess,
                    // while 2 or -1 gives onFail; the payload itself is not checked.
                    if (dataLength == 3) {
                        if (proListener != null) {
                            proListener.onSuccess(WEApplication.getContext().getString(R.string.base_configure_success));
                        }
                    } else {
                        if (proListener != null) {
                            proListener.onFail(WEApplication.getContext().getString(R.string.base_configure_fail));
                        }
                    }
                    // The socket is closed after either callback.
                    if (!socket.isClosed()) {
                        socket.close();
                    }
                } catch (IOException e) {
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

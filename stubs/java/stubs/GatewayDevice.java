/*
 * Stands in for the gateway device (not available here): answers its TCP protocol on 127.0.0.1 as
 * the app's handlers read it. One connection per command; request frames (CnMessage) are
 * [len_lo len_hi][snid 4][FE AE][n][55 AA][cmd][payload], replies [cmd][N][N bytes] in one write:
 * 0x82 info (N 146), 0x04 cloud server (payload[0] 0x04 = set), 0x0C Wi-Fi (N 3 = set). A 0x04 or
 * 0x0C frame for another snid (or MAC) is refused with N 1, payload 0x00.
 * The app reaches it through the preferences gateway_host and gateway_port.
 */
package stubs;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

public final class GatewayDevice {
    public final long snid;
    public final String password;
    private final byte[] mac = {0x02, 0x11, 0x22, 0x33, 0x44, 0x55};
    /** What the app set: the cloud host (0x04); the router, its password and encryption code (0x0C). */
    public volatile String yunHost = "", ssid, wifiPassword, encryptType;
    private ServerSocket server;

    /** password: the device's using password, which the bind sends to the server. */
    public GatewayDevice(long snid, String password) {
        this.snid = snid;
        this.password = password;
    }

    /** port 0: any free port. */
    public void start(int port) throws IOException {
        server = new ServerSocket(port, 10, InetAddress.getLoopbackAddress());
        Thread thread = new Thread() {
            @Override
            public void run() {
                while (!server.isClosed()) {
                    try (Socket socket = server.accept()) {
                        DataInputStream in = new DataInputStream(socket.getInputStream());
                        int length = in.readUnsignedByte() | in.readUnsignedByte() << 8;
                        byte[] frame = new byte[length];
                        in.readFully(frame, 2, length - 2);
                        socket.getOutputStream().write(reply(frame));
                    } catch (IOException e) {
                        // closed by stop(), or a broken connection: wait for the next one
                    }
                }
            }
        };
        thread.setDaemon(true);
        thread.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    public void stop() throws IOException {
        server.close();
    }

    /** The snid as the device sends it: low byte first. */
    private byte[] snidBytes() {
        return new byte[]{(byte) snid, (byte) (snid >> 8), (byte) (snid >> 16), (byte) (snid >> 24)};
    }

    private byte[] reply(byte[] frame) {
        int cmd = frame[11] & 0xFF;
        boolean mine = Arrays.equals(Arrays.copyOfRange(frame, 2, 6), snidBytes());
        if (cmd == 0x82) {
            // offsets: 23 default user, 43 default password, 63 using user, 83 using password
            // (20 each, NUL-padded), 103 snid, 108 cloud host (32), 140 MAC
            byte[] info = new byte[146];
            put(info, 23, "admin");
            put(info, 43, password);
            put(info, 63, "admin");
            put(info, 83, password);
            System.arraycopy(snidBytes(), 0, info, 103, 4);
            put(info, 108, yunHost);
            System.arraycopy(mac, 0, info, 140, 6);
            return frame(cmd, info);
        } else if (cmd == 0x04 && mine && Arrays.equals(Arrays.copyOfRange(frame, 45, 51), mac)) {
            // [12] bound, [13..44] host, NUL-padded, [45..50] MAC
            yunHost = new String(frame, 13, 32, Backend.LATIN_1).trim();
            return frame(cmd, new byte[]{0x04});
        } else if (cmd == 0x0C && mine) {
            // [12] channel, [13] encryption, [14..19] BSSID, then SSID and password, each after its length
            encryptType = String.format("%02X", frame[13]);
            int ssidLength = frame[20] & 0xFF;
            ssid = new String(frame, 21, ssidLength, Backend.UTF_8);
            wifiPassword = new String(frame, 22 + ssidLength, frame[21 + ssidLength] & 0xFF, Backend.UTF_8);
            return frame(cmd, new byte[]{0x0C, 0x00, 0x00});
        }
        return frame(cmd, new byte[]{0x00});
    }

    private static void put(byte[] info, int offset, String text) {
        byte[] bytes = text.getBytes(Backend.UTF_8);
        System.arraycopy(bytes, 0, info, offset, bytes.length);
    }

    private static byte[] frame(int cmd, byte[] payload) {
        byte[] reply = new byte[payload.length + 2];
        reply[0] = (byte) cmd;
        reply[1] = (byte) payload.length;
        System.arraycopy(payload, 0, reply, 2, payload.length);
        return reply;
    }
}

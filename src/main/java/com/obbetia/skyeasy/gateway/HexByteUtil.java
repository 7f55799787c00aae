package com.obbetia.skyeasy.gateway;

/**
 * Hex text and byte array helpers for the gateway frames.
 */
public class HexByteUtil {

    /**
     * "0C00FF" gives {0x0C, 0x00, (byte) 0xFF}; either case is read.
     */
    public static byte[] hexStringToBytes(String hexString) {
        byte[] bytes = new byte[hexString.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hexString.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /**
     * len bytes of src from off.
     */
    public static byte[] getBytes(byte[] src, int off, int len) {
        byte[] bytes = new byte[len];
        System.arraycopy(src, off, bytes, 0, len);
        return bytes;
    }

    /**
     * Two upper-case digits a byte, in order: {0x12, (byte) 0xAB} gives "12AB".
     */
    public static String bytes2HexString(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) {
            s.append(String.format("%02X", b & 0xFF));
        }
        return s.toString();
    }
}

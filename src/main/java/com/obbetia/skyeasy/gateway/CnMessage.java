/*
 * Builds gateway request frames as hex text and turns them into bytes. A subclass sets snId, calls
 * initMessage, fills childStringBuffer, then calls contactSuperAndChild, which joins both buffers
 * and puts a two-byte length in front; hexStringToBytes converts the result. Nothing here clears
 * the buffers, so each instance builds one frame.
 */
package com.obbetia.skyeasy.gateway;

public class CnMessage
{
    protected String messageLength;
    // 4byte
    protected String snId;
    // 1byte
    protected String controlFlag = "FE";
    // control type
    protected String controlType = "AE";
    // super data
    protected StringBuffer superStringBuffer = new StringBuffer();

    // child data buffer
    protected StringBuffer childStringBuffer = new StringBuffer();

    protected void initMessage()
    {
        superStringBuffer.append(snId).append(controlFlag).append(controlType);
    }

    protected byte[] hexStringToBytes(String hexString)
    {
        if (hexString == null || hexString.equals(""))
        {
            return null;
        }
        hexString = hexString.toUpperCase();
        // Digits are read in pairs, so an odd final digit is dropped; "5a" becomes 0x5A after
        // upper-casing.
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++)
        {
            int pos = i * 2;
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    protected byte charToByte(char c)
    {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    protected String contactSuperAndChild()
    {
        superStringBuffer.append(childStringBuffer.toString());
        // Byte count of the whole frame including the two length bytes: 40 digits give (40+4)/2 =
        // 22, padded to "0016".
        messageLength = Integer.toHexString((superStringBuffer.length() + 4) / 2);
        while (messageLength.length() < 4)
        {
            messageLength = "0" + messageLength;
        }
        String ld = messageLength.substring(0, 2);
        // Inserting each pair at the front leaves the low byte first, so "0016" becomes the prefix
        // "1600".
        superStringBuffer.insert(0, ld);
        String hd = messageLength.substring(2, 4);
        superStringBuffer.insert(0, hd);

        String hexString = superStringBuffer.toString();
        return hexString;
    }

    // 添0规则
    protected String add0ForPro(String data, int length)
    {
        // Pads with '0' on the right up to length characters, e.g. ("ab", 4) gives "ab00"; longer
        // data is unchanged.
        int dataLength = data.length();
        int otherLength = length - dataLength;
        if (otherLength > 0)
        {   // 添0 后置
            for (int i = 0; i < otherLength; i++)
            {
                data += ("0");
            }
        }
        return data;
    }

    protected String toHexString(String s)
    {
        String str = "";
        for (int i = 0; i < s.length(); i++)
        {
            // Unpadded hex of each char code, e.g. "ab" gives "6162".
            int ch = (int) s.charAt(i);
            String s4 = Integer.toHexString(ch);
            str = str + s4;
        }
        return str;
    }
}

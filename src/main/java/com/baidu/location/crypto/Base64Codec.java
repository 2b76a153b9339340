/*
 * Converts bytes to and from standard Base64 text using '+', '/' and '=' padding. The static block
 * fills the 64-entry alphabet that encode indexes with each 6-bit group. Decode maps characters
 * back by arithmetic instead of that table. Encode puts a newline after every 76 output
 * characters, and decode skips whitespace anywhere and trims it with padding from the end.
 */
package com.baidu.location.crypto;

import java.io.UnsupportedEncodingException;

public final class Base64Codec {

    // Base64 转码字典
    private static final byte[] ALPHABET = new byte[64];

    static {
        // Filling in the order A–Z, a–z, 0–9, '+', '/' puts each character at its Base64 value, 0
        // through 63.
        int i = 0;

        // 计算Base64值
        for (byte a = 'A'; a <= 'Z'; ++a) {
            ALPHABET[i++] = a;
        }

        for (byte a = 'a'; a <= 'z'; ++a) {
            ALPHABET[i++] = a;
        }

        for (byte a = '0'; a <= '9'; ++a) {
            ALPHABET[i++] = a;
        }

        ALPHABET[i++] = '+';
        ALPHABET[i++] = '/';
    }

    private Base64Codec() {
        // 该类不可实例化
    }

    public static String encode(byte[] data, String charset) throws UnsupportedEncodingException {

        // Sized for four characters per three bytes, plus room for line breaks and padding; for 10
        // bytes this gives 13 + 0 + 3 = 16, exactly the 12 characters of three groups plus 4 for
        // the tail.
        byte[] out = new byte[(data.length * 4) / 3 + ((data.length * 4) / (3 * 76) + 3)];
        int da = 0;
        int sa = 0;
        int ll = 0;
        // Length rounded down to a multiple of 3, so the loop reads only full triples and never
        // indexes past the end; the 0–2 leftover bytes go to the switch below.
        int steps = data.length - data.length % 3;

        while (sa < steps) {
            out[da++] = ALPHABET[(data[sa] & 255) >> 2];
            out[da++] = ALPHABET[((data[sa] & 3) << 4) | (((data[sa + 1] & 255) >> 4))];
            out[da++] = ALPHABET[((data[sa + 1] & 15) << 2) | (((data[sa + 2] & 255) >> 6))];
            out[da++] = ALPHABET[(data[sa + 2] & 63)];
            sa += 3;

            // ll counts the newlines already written, so da - ll is the number of Base64
            // characters, and a break follows every 19 groups (76 characters).
            if (((da - ll) % 76) == 0 && da != 0) {
                out[da++] = '\n';
                ll++;
            }
        }

        // One leftover byte yields two characters and "==", two leftover bytes yield three
        // characters and "=", with missing low bits zero.
        switch (data.length % 3) {
            case 1:
                out[da++] = ALPHABET[(data[sa] & 255) >> 2];
                out[da++] = ALPHABET[((data[sa] & 3) << 4)];
                out[da++] = '=';
                out[da++] = '=';
                break;
            case 2:
                out[da++] = ALPHABET[(data[sa] & 255) >> 2];
                out[da++] = ALPHABET[((data[sa] & 3) << 4) | (((data[sa + 1] & 255) >> 4))];
                out[da++] = ALPHABET[((data[sa + 1] & 15) << 2)];
                out[da++] = '=';
                break;
            default:
                break;
        }
        return new String(out, 0, da, charset);
    }

    public static byte[] decode(byte[] data, int end) {

        // Upper bound of three bytes per four input characters; fewer than 4 input bytes give an
        // empty result before any scanning.
        int len = (end / 4) * 3;
        if (len == 0) {
            return new byte[0];
        }

        byte[] outBuff = new byte[len];
        int e = 0;
        int outBuffPosn = 0;
        int b3 = 0;
        int i = 0, v = 0;
        int charCount = 0;

        // 去掉末尾的空白字符，并统计 '=' 填充的个数
        while (data[end - 1] == '\n' || data[end - 1] == '\r' || data[end - 1] == ' '
                || data[end - 1] == '\t' || data[end - 1] == '=') {
            // e ends as the count of trailing '=' signs, which tells the tail step below how many
            // bytes the last partial group holds.
            if (data[end - 1] == '=') {
                e++;
            }
            end--;
        }

        for (i = 0; i < end; i++) {

            if ((data[i] == '\n' || data[i] == '\r' || data[i] == ' ' || data[i] == '\t')) {
                continue;
            }
            if ((data[i] >= 'A') && (data[i] <= 'Z')) {
                b3 = (data[i] - 'A');
            } else if ((data[i] >= 'a') && (data[i] <= 'z')) {
                // These offsets map 'a' (97) to 26 and '0' (48) to 52, continuing after the 26
                // uppercase values.
                b3 = (data[i] - 71);
            } else if ((data[i] >= '0') && (data[i] <= '9')) {
                b3 = (data[i] + 4);
            } else if (data[i] == '+') {
                b3 = 62;
            } else if (data[i] == '/') {
                b3 = 63;
            } else {
                // Any character outside the alphabet and whitespace makes the whole decode return
                // null rather than throw.
                return null;
            }

            // v keeps shifting in 6-bit values; only its low 24 bits, the last four characters,
            // are read when bytes are emitted.
            v = (v << 6) | ((byte) b3);

            // 每读满 4 个有效字符输出 3 个字节
            if ((charCount % 4) == 3) {
                // Fires on every fourth valid character, splitting the 24 bits into three bytes,
                // high byte first.
                outBuff[outBuffPosn++] = (byte) ((v & 16711680) >> 16);
                outBuff[outBuffPosn++] = (byte) ((v & 65280) >> 8);
                outBuff[outBuffPosn++] = (byte) (v & 255);
            }
            charCount++;
        }

        // The 4 - e characters left in v are shifted left by 6·e to fill 24 bits; e.g. values 16
        // and 16 give v = 1040, shifted by 12 to 0x410000, emitting the single byte 0x41 when e is
        // 2.
        if (e > 0) {
            int a = v << (6 * e);
            outBuff[outBuffPosn++] = (byte) ((a & 16711680) >> 16);
            if (e == 1) {
                outBuff[outBuffPosn++] = (byte) (((a & 65280)) >> 8);
            }
        }

        // Trims to the bytes actually written, since len overcounts when padding or whitespace was
        // present.
        byte[] out = new byte[outBuffPosn];
        System.arraycopy(outBuff, 0, out, 0, outBuffPosn);

        return out;
    }

    public static byte[] decode(byte[] data) {
        return decode(data, data.length);
    }
}

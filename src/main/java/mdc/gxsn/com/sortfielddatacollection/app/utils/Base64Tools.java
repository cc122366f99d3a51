/*
 * Encodes and decodes strings as Base64 by building a text string of binary digits. encode writes
 * each char as at least 8 digits and regroups them into 6-bit indexes into base64Code; decode
 * reverses this. decode depends on the '=' padding and CRLF breaks that encode adds.
 */
package mdc.gxsn.com.sortfielddatacollection.app.utils;

/**
 * Base64编码字符串{@link Base64Tools#encode(String)}
 * 用Base64Code字典还原字符串{@link Base64Tools#decode(String)}
 */
public class Base64Tools {

    /**
     * The 64-character alphabet: a 6-bit value from 0 to 63 selects the character at that
     * position.
     */
    private final static String base64Code = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    public static String encode(String string){
        if (string != null && string.length() != 0) {
            char[] charArrayRaw = string.toCharArray();
            StringBuilder stringBinary = new StringBuilder();
            for (char aCharArrayRaw : charArrayRaw) {
                String stringBinarys = Integer.toBinaryString(aCharArrayRaw);
                while (stringBinarys.length() < 8) {
                    stringBinarys = "0" + stringBinarys;
                }
                stringBinary.append(stringBinarys);
            }
            // Pads the bits with zeros to a multiple of 6. For example, 'M' gives 8 bits, padded
            // to 12, which yields two output characters.
            while (stringBinary.length() % 6 != 0) {
                stringBinary.append("0");
            }
            String stringBinarys = String.valueOf(stringBinary);
            char[] charArrayBase64 = new char[stringBinarys.length() / 6];
            for (int i = 0; i < charArrayBase64.length; i++) {
                int charIndex = Integer.parseInt(stringBinarys.substring(0, 6), 2);
                stringBinarys = stringBinarys.substring(6);
                charArrayBase64[i] = base64Code.charAt(charIndex);
            }
            StringBuilder stringBase64 = new StringBuilder(String.valueOf(charArrayBase64));
            // Padding follows the input length mod 3: one leftover char adds '==' and two add '='.
            // So 'M' (01001101) becomes groups 19 and 16, encoded as 'TQ=='.
            if (string.length() % 3 == 1) {
                stringBase64.append("==");
            } else if (string.length() % 3 == 2) {
                stringBase64.append("=");
            }
            // Inserts CRLF into the result starting at position 76, so long output is split into
            // lines.
            int index = 76;
            while (index < stringBase64.length()) {
                stringBase64.insert(index, "\r\n");
                index += 76;
            }
            string = String.valueOf(stringBase64);
        }
        return string;
    }

    public static String decode(String string) {
        if (string != null && string.length() != 0) {
            int equalNum;
            if (string.endsWith("==")) {
                equalNum = 2;
            } else if (string.endsWith("=")) {
                equalNum = 1;
            } else {
                equalNum = 0;
            }
            // The padding count is read before '=' and CRLF are stripped, because it decides how
            // many trailing zero bits to drop.
            string = string.replaceAll("=", "");
            string = string.replaceAll("\r\n", "");
            char[] charArrayBase64 = string.toCharArray();
            StringBuilder stringBinary = new StringBuilder();
            for (char aCharArrayBase64 : charArrayBase64) {
                String stringBinarys = Integer.toBinaryString(base64Code.indexOf(aCharArrayBase64));
                while (stringBinarys.length() < 6) {
                    stringBinarys = "0" + stringBinarys;
                }
                stringBinary.append(stringBinarys);
            }
            // One '=' means 2 padding bits and two mean 4. For 'TQ==', the two characters give 12
            // bits; removing 4 leaves the 8 bits of 'M'.
            if (equalNum == 1) {
                stringBinary.delete(stringBinary.length() - 2, stringBinary.length());
            } else if (equalNum == 2) {
                stringBinary.delete(stringBinary.length() - 4, stringBinary.length());
            }
            String stringBinarys = String.valueOf(stringBinary);
            char[] charArrayRaw = new char[stringBinarys.length() / 8];
            for (int i = 0; i < charArrayRaw.length; i++) {
                String charBinary1 = stringBinarys.substring(0, 8);
                stringBinarys = stringBinarys.substring(8);
                // Each 8-bit group becomes one char, so only char values up to 255 round-trip
                // through encode and decode.
                charArrayRaw[i] = (char) Integer.parseInt(charBinary1, 2);
            }
            string = String.valueOf(charArrayRaw);
        }
        return string;
    }
}

/*
 * Converts number strings between decimal and binary, octal or hex by parsing each into a long and
 * formatting it back, and checks strings for null or empty. Every method is static and keeps no
 * state. Bad digits and values outside the long range surface as NumberFormatException from
 * Long.parseLong.
 */
package app.device;

/**
 * 进制转换
 * <br> 1、十进制与其他进制互转（包括二进制、八进制、十六进制）
 * <br> 2、二进制与八进制、十六进制互转
 */
public class BaseConverter {
    /**
     * 二进制转十进制
     *
     * @param binaryNumber binaryNumber
     * @return String
     */
    public static String binaryToDecimal(String binaryNumber) {
        long decimal = Long.parseLong(binaryNumber, 2);
        return String.valueOf(decimal);
    }

    /**
     * 空判断
     *
     * @param originString 输入的字符串
     * @return boolean 是否为空
     */
    public static boolean isEmpty(String originString) {
        if (originString == null || originString.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 十进制转二进制
     */
    public static String decimalToBinary(String decimalNumber) {
        long decimal = Long.parseLong(decimalNumber);
        // A negative input gives the 64-bit two's-complement form: "-1" becomes 64 ones, which
        // binaryToDecimal then rejects as out of range instead of returning "-1".
        String binary = Long.toBinaryString(decimal);
        return binary;
    }

    /**
     * 十进制转十六进制
     */
    public static String decimalToHex(String decimalNumber) {
        long decimal = Long.parseLong(decimalNumber);
        // Hex digits come out lowercase, so "255" gives "ff".
        String hex = Long.toHexString(decimal);
        return hex;
    }

    /**
     * 十进制转八进制
     */
    public static String decimalToOctal(String decimalNumber) {
        long decimal = Long.parseLong(decimalNumber);
        String octal = Long.toOctalString(decimal);
        return octal;
    }

    /**
     * 十六进制转十进制
     */
    public static String hexToDecimal(String hexNumber) {
        long decimal = Long.parseLong(hexNumber, 16);
        return String.valueOf(decimal);
    }

    /**
     * 八进制转十进制
     */
    public static String octalToDecimal(String octalNumber) {
        long decimal = Long.parseLong(octalNumber, 8);
        return String.valueOf(decimal);
    }
}

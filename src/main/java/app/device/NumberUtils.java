/*
 * Number helpers: convertToChineseAmount spells a yuan amount in Chinese capital numerals,
 * readAssetFile loads an asset as one string, and isDouble and isInteger test parseability by
 * catching NumberFormatException. The amount is built four integer digits at a time from the low
 * end, adding 圆, 万 and 亿 in turn. Up to two decimal digits are then added as 角 and 分, and repeated
 * zeros are collapsed at the end.
 */
package app.device;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class NumberUtils {

    /**
     * 人民币金额转换为中文大写
     */
    public static String convertToChineseAmount(String inputStr) {
        String decStr = "";//小数部分结果
        String retStr = "";//最终结果

        //输入值为空
        if (inputStr.length() == 0) {
            return "";
        }

        //输入值为零时
        if (Double.parseDouble(inputStr) == 0) {
            return "零圆整";
        }
        String[] decUnits = new String[]{"角", "分"};//小数部分单位
        String[] numberSign = new String[]{"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};//中文字符
        String[][] units = new String[][]{{"圆", "万", "亿"}, {"", "拾", "佰", "仟"}};
        // Decimal digits come from the raw text after the dot, not from the double, so "1.999"
        // reads 玖角玖分 and the third digit is dropped without rounding.
        String[] part = inputStr.split("\\.");
        // 将double类型的值向下取整，zheng:整数部分
        long zheng = (long) Math.floor(Double.parseDouble(inputStr));

        // Only three sections exist, so integer parts below 10^12 are fully spelled; any higher
        // digits are still in zheng when the loop ends.
        for (int i = 0; i < units[0].length && zheng > 0; i++) {
            String tempStr = "";//临时字符串
            // For 100000000, section 0 yields 圆零, the all-zero 万 section yields 零圆零 and then 圆零零,
            // and section 2 gives 壹亿圆零零. The final cleanup turns that into 壹亿圆整.
            if (zheng % 10000 == 0 && (i != 0)) {//整除10000，本节全为零，只补一个零
                tempStr = numberSign[0] + retStr;
                zheng = zheng / 10000;
            } else {
                for (int j = 0; j < units[1].length && zheng > 0; j++) {
                    //逐位加上数字和拾、佰、仟单位
                    tempStr = numberSign[(int) (zheng % 10)] + units[1][j] + tempStr;
                    zheng = zheng / 10;
                }
                //合并多余的零后加上本节单位
                tempStr = tempStr.replaceAll("(零.)+", "零").replaceAll("^$", "零").replaceAll("(零零)+", "零") + units[0][i] + retStr;
            }
            retStr = tempStr.replace(numberSign[0] + units[0][i], units[0][i] + numberSign[0]);//把单位前的零移到单位之后
            if (i > 0) {//上一节单位同样处理
                retStr = retStr.replace(numberSign[0] + units[0][i - 1], units[0][i - 1] + numberSign[0]);
            }
        }
        if (part.length > 1) {//小数部分
            String decDigits = part[1];
            //最多读取到分
            int count = 2 < decDigits.length() ? 2 : decDigits.length();
            for (int i = 0; i < count; i++) {
                int num = Integer.parseInt(decDigits.substring(i, i + 1));//取出小数点后的一位整数
                if (num != 0) {
                    // For "5.05" the 角 digit is skipped, so 分 gets a leading 零: 伍圆零伍分. For "0.05"
                    // there is no integer part, so the result is just 伍分.
                    if (retStr.length() > 0 && decStr.length() == 0 && i > 0) {
                        //有整数部分且角位为零时，分前补零
                        decStr += numberSign[0];
                    }
                    decStr += (numberSign[num] + decUnits[i]);
                }
            }
        }

        //没有小数部分时以"整"结尾
        decStr = decStr.length() == 0 ? "整" : decStr;
        if (retStr.length() == 0) {
            retStr = decStr;
        } else {
            retStr = retStr + decStr;
        }
        //最终合并多余的零
        return retStr.replaceAll("零+", "零").replace("零圆", "圆").replace("零整", "整");
    }


    /**
     * 将assets中的文件读为String
     *
     * @param inputName 文件名称（含后缀名）
     * @return String
     */
    public static String readAssetFile(String inputName, Context context) {

        String content = "";

        StringBuilder sb = new StringBuilder();

        AssetManager am = context.getAssets();
        // The reader is closed when done; lines are joined without line breaks.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(am.open(inputName)))) {
            while ((content = br.readLine()) != null) {
                sb.append(content);
            }
        } catch (IOException e) {
            // A missing or unreadable file is an error, not empty or partial content.
            throw new IllegalStateException("Can't read asset " + inputName, e);
        }
        return sb.toString();
    }

    public static boolean isDouble(String str) {
        try {
            Double.parseDouble(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isInteger(String str) {
        try {
            // Rejects decimals and values outside the int range, such as "2147483648".
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}

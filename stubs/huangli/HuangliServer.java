/*
 * Stand-in for the almanac (huangli) web pages the perpetual calendar reads its day details from.
 * A small HTTP server on 127.0.0.1 serving /huangli/Y-M-D.html for any date, computed with
 * cn.6tail:lunar, with the elements the calendar's parser reads. Point the app at it with the system
 * property huangli.url=http://127.0.0.1:PORT/huangli/
 */
package huangli;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HuangliServer {
    private static final Pattern PAGE = Pattern.compile("/huangli/(\\d{1,4})-(\\d{1,2})-(\\d{1,2})\\.html");

    /** Usage: HuangliServer [port] (default 8080). */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("huangli.url=http://127.0.0.1:" + server.getAddress().getPort() + "/huangli/");
    }

    /** Starts serving on 127.0.0.1 at the port (0: a free one). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/huangli/", HuangliServer::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Matcher date = PAGE.matcher(exchange.getRequestURI().getPath());
        String page = date.matches() ? page(Integer.parseInt(date.group(1)), Integer.parseInt(date.group(2)),
                Integer.parseInt(date.group(3))) : null;
        byte[] body = (page == null ? "<html><body>404</body></html>" : page).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(page == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The day's page; null for a date that does not exist. */
    static String page(int year, int month, int day) {
        if (year < 1 || month < 1 || month > 12 || day < 1 || day > com.nlf.calendar.util.SolarUtil.getDaysOfMonth(year, month)) {
            return null;
        }
        Lunar lunar = Solar.fromYmd(year, month, day).getLunar();
        return "<html><head><meta charset=\"utf-8\"><title>" + year + "年" + month + "月" + day + "日黄历</title></head><body>"
                + "<div class=\"suitable_con huanglisuoyi\">" + String.join(" ", lunar.getDayYi()) + "</div>"
                + "<div class=\"suitable_con huanglisuoji\">" + String.join(" ", lunar.getDayJi()) + "</div>"
                + "<p class=\"solar\">胎神:" + lunar.getDayPositionTai() + "</p>"
                + "<p class=\"solar\">五行：" + lunar.getDayNaYin() + "</p>"
                + "<p class=\"kalendar_foot_global\">农历" + lunar.getYearInGanZhi() + "年" + lunar.getMonthInChinese() + "月"
                + lunar.getDayInChinese() + "</p>"
                + "<p class=\"jishen\">" + lunar.getDayPositionCaiDesc() + "</p>"
                + "<p class=\"jishen\">冲" + lunar.getDayChongDesc() + "煞" + lunar.getDaySha() + "</p>"
                + "<p class=\"cs\">" + String.join(" ", lunar.getDayJiShen()) + "</p>"
                + "<p class=\"cs\">" + String.join(" ", lunar.getDayXiongSha()) + "</p>"
                + "</body></html>";
    }
}

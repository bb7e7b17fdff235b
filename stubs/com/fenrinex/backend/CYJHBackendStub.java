// Stand-in for the SDK's backend, which can't be had here: an HTTP server on this machine at the
// address of the "api_domain" setting. It decrypts "_k" with its RSA private key (the pair of the
// settings' "publick_key") and "_d" with that AES key, with javax.crypto itself, and answers:
// getOrderStatus with the order, AES-encrypted with the same key; reportAd by keeping the report.
// An order is unpaid unless a test's own call to markPaid() says otherwise.
package com.fenrinex.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class CYJHBackendStub {

    private static final String PRIVATE_KEY = "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQDUxH3AkMXHQSZL9IWP6gbZPDPYeyw2FHDs++vMcEf3eEJnfncNwH8/XxiceMLvISJ/EZYuwNeuAwXdcglVFbml1E7WxB2TlkK8j4WcXcePt2PILirakRRxheIcJmug4f5Edi6LG08bFcs74Au+MwB0isBIqtpsuMGZpDKdCiCqLO4A3UxaXZ929CsFeBZDjiJmFpfrtCB6kfpMVHSA9dO1t7hGk6zdSNa+EnU/34uT2ceHV1CXyJSGPFclvlw5/PLGyyXPFGOjUxjxVIo5nwqPtPFy0N6am2PkCRiYFaVoUhwnfCUosjH+Jsotocj7Z0mSSKNQj0vODl0+ds68ODghAgMBAAECggEAAmsSzlLe6pk5FxUqBPUZG5Q5dyEMQzeXgnwJBa9zg/KqF4zKi92XnKfnKtUdCxR+dMEFitW+hc/rO8V5aW4IKIQ5mquLNgOX0daUQ08WDvI7yDlNG6OZPsKRq7X8lG0pI4xP0l0uuJ02bIFrBMAF5e0zSwglGCX/7k/9UsdcEG8RvcvJev0TH/nIGqXbe2LaWuStlarzwi775ePpOAT3XJzbB+RgjgfGfdigh9AJesBtFN3DoByVmmri5emW8/5lISa0snzb2LsQ2JJm11QMIrgQUqhXCjjX/KfbXNjfpQZ1RybseycKpcyouwOtx4aRE6NeZ1SDk80YXlzowaJpaQKBgQDpmXoH4DEIhg1DISFd5l+AEzZaTluGn50RCw7TmzuyOi5PTp1KDpOy05scHWjNqgHp537jG9sKNcEdFcCqci0vKVhTZ8JquA32igeKHSR7vzl2DNtcDo9mH5eghbJSugYUNWsUGqEgvy2ve2EgFH1AWUugVTF5HOeHESnLHoQIWQKBgQDpK57NH/tRdP5rrNjuUwOtR6bleGM8zL1K52D/6Aa6DNbnZr7bTLmvwKsHW+vhQaS25xVkHlTUKZAgOgKjXDSXppzYm/hfDDUrdrlrQstr4dAOawPrb0KxmV1meVNNN3oF7nmACbhLVwLjj8ljG3bpD5fpcCkkgkQIwWsLl3W1CQKBgQDSuvpj+nIhX1S9dzizjawfTLWel8tnUbwOcOxKJmKe8G9wadnoweepzczCeyFdTv109bn4xNs/haiVRVdOK7vpLKIac6LmRO2Lt47/oDSWUbZTcVu92wCvvtY5IALzMA9l0Z6sPy2V7gEXqfS/TNyE3Ukk9VWxDUssBGawbvHq2QKBgGjsoxolIR+HqRFlB30/R/FKw/SQ1v8+FpRFSGX/0D8alf4tQwdGIGzRI2U9XQjRVECl/f8+kueiCGQoFpXSYSw44m2qyfpjcO2tEEUPGqDiTZCfYXUpbPakT95UDEM8CqHurSgLt63XaspiIrqBWmIIDVETksAGCn1yJCxkLKiZAoGAK6iSLShGNDCwkW9bvr/7bLHL0ZAXVzro8q9K2ueDaBMbpqGWVAt3zCgDmngam7nhcPJLtNUl82DgJT8LtVd2ghlrUwVoRrWvrsVLCkmjLF6A4srgmxRnkjjmdg0Em9hr2FbUzFARvh7OrWa9C2N4gdh9Fgc7FFuGPOCIJAUsKq4=";

    private final HttpServer server;

    private final Map<String, String> paidOrders = new ConcurrentHashMap<String, String>();

    /** The decrypted order queries and media reports, in the order they came. */
    public final List<JSONObject> orderQueries = new CopyOnWriteArrayList<JSONObject>();
    public final List<JSONObject> reports = new CopyOnWriteArrayList<JSONObject>();

    public CYJHBackendStub(String apiDomain) throws IOException {
        URI uri = URI.create(apiDomain);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext(uri.getPath() + "/android2/usdk/getOrderStatus", exchange -> answer(exchange, orderQueries));
        server.createContext(uri.getPath() + "/android/usdk/reportAd", exchange -> answer(exchange, reports));
        server.start();
    }

    /**
     * A test's own call: the order is paid, with "amount" (fen), "product_name", "product_id" and
     * "product_num". An order that carries its own "_rid" answers with it, as a stale reply would.
     */
    public void markPaid(String orderNo, JSONObject order) {
        paidOrders.put(orderNo, order.toString());
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange, List<JSONObject> kept) throws IOException {
        String reply;
        try {
            Map<String, String> form = new HashMap<String, String>();
            for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] pair = field.split("=", 2);
                form.put(URLDecoder.decode(pair[0], "UTF-8"), URLDecoder.decode(pair[1], "UTF-8"));
            }
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY))));
            SecretKeySpec key = new SecretKeySpec(rsa.doFinal(Base64.getDecoder().decode(form.get("_k"))), "AES");
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, key);
            JSONObject request = new JSONObject(new String(aes.doFinal(Base64.getDecoder().decode(form.get("_d"))), StandardCharsets.UTF_8));
            kept.add(request);
            if (kept == reports) {
                reply = "{\"code\":1}";
            } else {
                String order = paidOrders.get(request.optString("order_no"));
                JSONObject data = new JSONObject(order == null ? "{}" : order).put("status", order != null);
                if (!data.has("_rid")) {
                    data.put("_rid", request.getString("_rid"));
                }
                aes.init(Cipher.ENCRYPT_MODE, key);
                String sealed = Base64.getEncoder().encodeToString(aes.doFinal(data.toString().getBytes(StandardCharsets.UTF_8)));
                reply = new JSONObject().put("code", 0).put("data", sealed).toString();
            }
        } catch (Exception e) {
            reply = "{\"code\":-1,\"msg\":\"" + e.getClass().getSimpleName() + "\"}";
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}

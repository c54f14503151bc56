/*
 * Rewrites a URL's host to an IP address from an HTTP DNS lookup service, backed by one
 * process-wide cache. replaceHostWithIp parses the URL and calls resolveHost, which first checks
 * cacheMap, then queries the service and caches both successes and failures. loadDnsSwitch must
 * run first, because it stores the application context that resolveHost reads the service URL
 * from. Without it the lookup throws and the host is cached as failed. isDnsSwitchOn reports false
 * until loadDnsSwitch has read the switch resource.
 */
package com.wellebex.net.factory;

import android.content.Context;

import com.wellebex.net.R;
import com.wellebex.net.param.DNSParseCache;
import com.wellebex.net.util.ContextUtil;
import com.wellebex.net.util.URLUtil;
import com.wellebex.volley.stack.RequestConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 注释： dns支持
 */

public class DnsResolver {
    /**
     * Keyed by host and concurrent so parallel requests can share it; an entry with a null ip
     * marks a failed lookup, and because nothing here removes entries, that host is never queried
     * again.
     */
    private static Map<String, DNSParseCache> cacheMap = new ConcurrentHashMap<String, DNSParseCache>();
    /**
     * Null until loadDnsSwitch runs, then the resource value, or FALSE if reading it threw.
     */
    private static Boolean dnsSwitch = null;
    private static Context appContext = null;

    /**
     * 解析主机IP地址
     *
     * @param ctx  上下文
     * @param host 关键字URL域名
     * @return 主机ip地址，如果不能解析，则返回原host
     */
    private static String resolveHost(Context ctx, String host) {
        if (host == null) {
            return null;
        }
        HttpURLConnection client = null;
        try {
            DNSParseCache dns = cacheMap.get(host);
            // A null ip means an earlier lookup failed, so the original host is returned at once
            // without a new query.
            if (dns != null && host.equals(dns.getHost())) {
                //主机IP地址解析：①先从缓存中读取
                //如果域名解析失败，该缓存依然有效，采用原域名回退到主域名策略
                if (dns.getIp() == null) {
                    return host;
                }
                // The cached ip is served only while this time check holds; otherwise control
                // falls through to a new lookup whose result overwrites the entry.
                if (System.currentTimeMillis() - dns.getTtl() < dns.getCreatedTime() * 1000L) {
                    return dns.getIp();
                }
            }

            //主机IP地址解析：②缓存不存在或已过期时，设置中配置的HttpDns服务解析
            URL testUrl = new URL(String.format(ContextUtil.decodeBase64(appContext.getString(R.string.wellebex_app_net_dns_server)), host));
            //判断是否来自抓包检测手机的http请求
            if (RequestConfig.isEnabled(ctx, "wiresharkConfig")) {
                client = (HttpURLConnection) testUrl.openConnection();
            } else {
                client = (HttpURLConnection) testUrl.openConnection(Proxy.NO_PROXY);
            }
            client.setRequestMethod("GET");
            // One-second timeouts keep a slow service from stalling the request; a timeout throws
            // and is cached as a failure.
            client.setReadTimeout(1000);
            client.setConnectTimeout(1000);
            if (client.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(client.getInputStream()));
                StringBuilder builder = new StringBuilder();

                String result = "";
                while ((result = reader.readLine()) != null) {
                    builder.append(result);
                }
                result = builder.toString();
                JSONObject root = new JSONObject(result);
                // The reply must echo the queried host and carry a non-empty first entry in ips,
                // as in {"host":h,"ips":[ip,...],"ttl":n}, which caches ip with that ttl; any
                // other shape reaches the throw below.
                if (host.equals(root.getString("host"))) {
                    String ip = null;
                    JSONArray ips = root.getJSONArray("ips");
                    if (ips != null && ips.length() > 0 && (ip = ips.getString(0)) != null && ip.length() > 0) {
                        long ttl = root.getLong("ttl");
                        cacheMap.put(host, new DNSParseCache(host, ip, ttl, System.currentTimeMillis()));
                        return ip;
                    }
                }
            }
            // Sends a non-200 status, a host mismatch or an empty ips list into the catch, so each
            // of these failures is cached as a null-ip entry.
            throw new Exception();
        } catch (Exception e) {
            //主机IP地址解析：③没有配置HttpDns服务，或HttpDns服务解析也失败，记录解析失败（构建ip为null的缓存）
            cacheMap.put(host, new DNSParseCache(host, null, 0, 0));
        } finally {
            if (client != null) {
                client.disconnect();
            }
        }
        // Reached only after a failure; callers recognise failure by getting the same host string
        // back.
        return host;
    }

    /**
     * 把字符串中的host地址为ip地址
     *
     * @param ctx       上下文
     * @param urlstring 关键字字符串URL referer
     * @return 解析失败原样返回
     */
    public static String replaceHostWithIp(Context ctx, String urlstring) {
        try {
            // A null parse result is turned into an exception so the catch returns the string
            // unchanged.
            URL url = URLUtil.parseUrl(urlstring);
            if (url == null) {
                throw new NullPointerException();
            }

            String host = url.getHost();
            String ip = resolveHost(ctx, host);//通过域名获取ip地址
            // resolveHost hands back the host itself on failure, so equality means there is
            // nothing to replace.
            if (!host.equals(ip)) {//解析成功，替换域名为ip地址
                // replaceAll reads host as a regular expression, so each dot matches any
                // character, and it swaps every match in the whole string, path and query
                // included.
                urlstring = urlstring.replaceAll(host, ip);
            }
        } catch (Exception e) {

        }
        return urlstring;
    }

    /**
     * dns开关状态
     */
    public static boolean isDnsSwitchOn() {
        return dnsSwitch == null ? false : dnsSwitch.booleanValue();
    }

    /**
     * 加载dns开关状态
     */
    public static boolean loadDnsSwitch(Context ctx) {
        // Loads only once: later calls, even with another context, return the stored value and
        // keep the first application context.
        if (dnsSwitch == null) {
            appContext = ctx.getApplicationContext();
            try {
                //通过控制值，控制dns开关
                // dnsSwitch对应 wellebex_app_net_dns_switch
                dnsSwitch = ctx.getResources().getBoolean(R.bool.wellebex_app_net_dns_switch);
            } catch (Exception e) {
                // A missing or unreadable resource turns DNS off instead of failing the caller.
                dnsSwitch = Boolean.FALSE;
            }
        }
        return dnsSwitch;
    }
}

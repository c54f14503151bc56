/*
 * Splits a URL into the text before its first "?" and a map of query parameters. parse treats
 * every "&" and the first "=" in each pair as separators. parseSign first cuts out an originstr
 * value so that it may hold "&" and "=".
 */
package com.syvero.facesdk.utils;

import java.util.HashMap;
import java.util.Map;

public class UrlUtil {

    public static class UrlEntity{
        public String baseUrl;
        public Map<String, String> params;
    }

    /**
     * "http://www.host.example/path.do?name=value&age=24"
     */
    public static UrlEntity parse(String url){
        UrlEntity entity = new UrlEntity();

        // Null or blank input gives an entity whose baseUrl and params are both null; a URL with
        // no query keeps params null.
        if(url == null){
            return entity;
        }

        url = url.trim();
        if(url.equals("")){
            return entity;
        }

        String[] urlArray = url.split("\\?");//这里需要用到正则，"\\?"代表"?"
        // Only the text between the first and second "?" is read as the query; anything after a
        // second "?" is dropped.
        entity.baseUrl = urlArray[0];

        if(urlArray.length == 1){
            return entity;
        }

        String[] paramsArray = urlArray[1].split("&");
        entity.params = new HashMap<String, String>();
        for(String param:paramsArray){
            // Limit 2 keeps "=" inside a value, e.g. "a=b=c" gives key "a" and value "b=c"; a bare
            // "flag" maps to "", and a repeated name keeps its last value.
            String[] p = param.split("=", 2);
            entity.params.put(p[0], p.length > 1 ? p[1] : "");//p[0]为参数名，p[1]为参数值
        }

        return entity;
    }

    public static UrlEntity parseSign(String url){
        UrlEntity entity = new UrlEntity();
        if(url == null){
            return entity;
        }
        url = url.trim();
        if(url.equals("")){
            return entity;
        }
        String[] urlArray = url.split("\\?");
        entity.baseUrl = urlArray[0];

        if(urlArray.length == 1){
            return entity;
        }

        // E.g. "x=1&originstr=p&q=r" stores originstr "p&q=r" and x "1". If originstr is the first
        // parameter there is no leading "&", so it is parsed like the rest; if it occurs twice,
        // three pieces result and it is not stored.
        String[] paramsOriginStr = urlArray[1].split("&originstr=");
        entity.params = new HashMap<>();
        if(paramsOriginStr.length == 2){
            entity.params.put("originstr",paramsOriginStr[1]);
        }
        String[] paramsArray = paramsOriginStr[0].split("&");

        for(String param:paramsArray){
            // Without a limit, "a=b=c" keeps only "b" as the value.
            String[] p = param.split("=");
            entity.params.put(p[0], p.length > 1 ? p[1] : "");//p[0]为参数名，p[1]为参数值
        }

        return entity;
    }

}

/*
 * Holds one DNS lookup result: the host, its resolved IP, when it was resolved and how long it
 * stays valid.
 */
package com.wellebex.net.param;

public class DNSParseCache {
    /**
     * The first argument, named url, is stored as the IP. parseTime becomes createdTime and
     * timeToLive becomes ttl, with no checks on either.
     */
    public DNSParseCache(String url,String host,long parseTime,long timeToLive){
        this.host = host;
        this.ip = url;
        this.createdTime=parseTime;
        this.ttl=timeToLive;
    }
    /**
     * dns解析时效性
     */
    private long ttl ;
    /**
     * dns解析结果缓存的host
     */
    private String host ;
    /**
     * dns解析的ip结果存储
     */
    private String ip ;
    /**
     * dns解析成功的时间戳
     */
    private long createdTime;

    public long getTtl() {
        return ttl;
    }

    public String getHost() {
        return host;
    }

    public String getIp() {
        return ip;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setTtl(long ttl) {
        this.ttl = ttl;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

}

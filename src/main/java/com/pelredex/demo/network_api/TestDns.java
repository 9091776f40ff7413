/*
 * Resolves hostnames for OkHttp from the system resolver's addresses and then appends one fixed
 * extra address. Callers therefore get a non-empty list even when the system lookup fails.
 */
package com.pelredex.demo.network_api;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public class TestDns implements Dns {
    @Override
    public List<InetAddress> lookup(String hostname) {
        List<InetAddress> addresses = null;
        List<InetAddress> retList = new ArrayList<>();
        try {
            // A failed system lookup is only logged, so the returned list then holds just the
            // fixed address.
            addresses = Dns.SYSTEM.lookup(hostname);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }

        if (null!=addresses&&addresses.size()>0) {
            retList.addAll(addresses);
        }
        try{
            // This goes after the system results, so it is tried last; an IP literal is parsed
            // without any DNS query.
            retList.add(InetAddress.getByName("203.0.113.10"));
        }catch (UnknownHostException e){
            e.printStackTrace();
        }
        return retList;
    }
}

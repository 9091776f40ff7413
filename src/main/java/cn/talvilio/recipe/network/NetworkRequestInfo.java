/*
 * Supplies the network layer, through INetworkRequestInfo, with server addresses and per-request
 * client details: base URLs from PostApi, the install channel, device identifiers and model, the
 * saved session cookie, and OS and app versions. Each value is read afresh on every call; nothing
 * is cached here.
 */
package cn.talvilio.recipe.network;

import cn.talvilio.recipe.App;
import cn.talvilio.recipe.common.Constants;

import com.pelredex.demo.network_api.INetworkRequestInfo;

import app.util.AppInstallUtils;
import app.util.SharedPrefs;

import app.channel.ChannelReader;
import app.version.VersionUtils;

public class NetworkRequestInfo implements INetworkRequestInfo {
    @Override
    public String baseUrl() {
        return PostApi.HTTPS_ADDRESS;
    }
    @Override
    public String baiduUrl() {
        return PostApi.BAIDU_ADDRESS;
    }

    @Override
    public String channel() {
        return ChannelReader.getChannel(App.getApp(), "Other");
    }

    @Override
    public String imei() {
        return AppInstallUtils.getImei();
    }

    @Override
    public String imsi() {
        return AppInstallUtils.getImsi();
    }

    @Override
    public String model() {
        return AppInstallUtils.getModel();
    }

    @Override
    public String oaid() {
        return AppInstallUtils.getOaid();
    }

    @Override
    public String sessionid() {
        // The session id is the value saved under the preference key COOKIE ("cookie").
        return SharedPrefs.getString(Constants.ShareKeyValue.COOKIE);
    }

    @Override
    public String system() {
        // A system version of "10" yields "Android_10".
        return "Android_" + AppInstallUtils.getSystemVersion();
    }

    @Override
    public String version() {
        return VersionUtils.getVersionName(App.getApp());
    }

    @Override
    public boolean isDebug() {
        // A constant; nothing here derives it from the build type.
        return false;
    }
}

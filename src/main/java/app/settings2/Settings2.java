/*
 * Hands out Hutool setting profiles as singletons: getSetting2 reads the setting named kind from
 * one shared default Profile, while getProfile keeps a separate Profile for each kind, built with
 * kind as its profile name.
 */
package app.settings2;

import cn.hutool.core.lang.Singleton;
import cn.hutool.setting.Setting;
import cn.hutool.setting.profile.Profile;

public class Settings2 {

    private Settings2() {
    }

    public static Setting getSetting2(String kind) {
        return Singleton.get(Profile.class).getSetting(kind);
    }

    public static Profile getProfile(String kind) {
        return Singleton.get(Profile.class, kind);
    }
}

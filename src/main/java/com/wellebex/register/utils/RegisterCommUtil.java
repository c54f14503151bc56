/*
 * Two static helpers. One trims a string to the piece after its first hyphen. The other re-shows a
 * Toast from a background Timer every three seconds until a second Timer cancels both the toast
 * and the repeat after cnt milliseconds.
 */
package com.wellebex.register.utils;

import android.widget.Toast;

import com.wellebex.core.util.StringUtils2;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterCommUtil {
    /**
     * 处理字符串，取"-"之后的部分
     * @param str
     * @return
     */
    static public String splitStringShortline(String str){
        if(StringUtils2.isBlank(str)){
            str = "";
        }else{
            // A hyphen at index 0 fails the > 0 test and leaves the string unchanged. Otherwise
            // s[1] is only the piece between the first and second hyphen, e.g. "A-B-C" gives "B".
            // The limit -1 keeps trailing empty pieces, so "A-" gives "" instead of a one-element
            // array.
            if(str.indexOf("-")>0){
                String s[] = str.split("-", -1);
                str=s[1];
            }
        }
        return str;
    }


    /**
     * 显示Toast
     * @param toast toast组件信息
     * @param cnt toast显示时间（毫秒）
     */
    static public void showMyToast(final Toast toast, final int cnt) {
        final Timer timer = new Timer();
        // 每隔3秒执行一次
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.show();
            }
        }, 0, 3000);
        // Separate one-shot timer. After cnt ms it hides the toast and stops the repeating timer.
        Timer timerf = new Timer();
        // cnt毫秒后toast隐藏，并停止重复显示
        timerf.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.cancel();
                timer.cancel();
            }
        }, cnt);

    }
}

package com.wellebex.message.notifier;

import android.app.NotificationManager;
import android.content.Context;

import com.wellebex.core.util.StringUtils2;
import com.wellebex.message.util.MessageUtils;
import com.wellebex.udb.manager.WellebexUserManager;

public class Notifier {

    private Context context;
    private NotificationManager notificationManager;

    public Notifier(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }


    /**
     * A null userId is ignored. "-1" matches with or without a login. Any other id must equal the
     * logged-in user's id. A blank msgText or taskId skips the fetch, and neither value is passed
     * on.
     */
    public void fetchOfflineMessage(String userId, String msgText, String taskId) {
        if (userId == null) {
            return;
        }
        if (("-1".equals(userId) || (WellebexUserManager.isLoggedIn() && WellebexUserManager.getInstance().getUserId().equals(userId))) && !StringUtils2.isBlank(msgText)&& !StringUtils2.isBlank(taskId)) {
            // 拉取离线消息
            MessageUtils.getOfflineMessage(context);
        }
    }

}

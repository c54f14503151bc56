package com.wellebex.medclientuikit.listener;

/** A screen that shows new consultation replies; info is JSON with "count" (delivered by ToolbarReceiver). */
public interface IConsultationListener {
    void updateConsultationInfo(String info);
}

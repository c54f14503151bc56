package com.wellebex.archive.listener;

/** Told of the text picked in a register-step picker of the archive (province). */
public interface IArchiveRegisterAddListener {
    void onArchiveRegisterAddSucceed(String text);
}

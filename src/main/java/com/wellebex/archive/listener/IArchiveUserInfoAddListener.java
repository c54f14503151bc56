package com.wellebex.archive.listener;

/** Told of the text picked in a personal-info picker of the archive (sex, marriage, birth date). */
public interface IArchiveUserInfoAddListener {
    void onArchiveUserInfoAddSucceed(String text);
}

package com.wellebex.ui.chatwidget.enums;

/** The panel shown under the chat input: voice input, the function grid, or the common phrases. */
public enum ChatPanelTypeEnum {
    Audio, Function, Phrase
}

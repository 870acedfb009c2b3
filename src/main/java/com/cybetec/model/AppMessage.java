/*
 * Each constant holds a string resource id in textId, which dialogs turn into the text they show.
 */
package com.cybetec.model;

import com.cybetec.R;

/**
 * Messages the app shows the user, each with its text in strings.xml.
 */
public enum AppMessage {
    PLUGIN_MESSAGE(R.string.plugin_message);

    public final int textId;

    AppMessage(int textId) {
        this.textId = textId;
    }
}

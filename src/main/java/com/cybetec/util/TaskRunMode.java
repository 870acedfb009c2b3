/*
 * TemplateUIModule.showWaitingDialog dims the screen behind its dialog only for DIM.
 */
package com.cybetec.util;

/**
 * How a task shows itself while it runs: in the background, or behind a dimmed waiting dialog.
 */
public enum TaskRunMode {
    BG,
    DIM
}

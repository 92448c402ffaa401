package com.beldarex.message;

/**
 * Callback for a two-button dialog; onOk's flag tells the listener whether personalised ads were chosen.
 */
public interface TwoButtonDialogListener {
    void onCancel();
    void onOk(boolean personalised);

}

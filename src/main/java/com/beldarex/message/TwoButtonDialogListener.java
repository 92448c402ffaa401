package com.beldarex.message;

/**
 * Callback for a two-button dialog; onOk's flag tells the listener whether WhatsApp was chosen.
 */
public interface TwoButtonDialogListener {
    void onCancel();
    void onOk(boolean iswhatsapp);

}

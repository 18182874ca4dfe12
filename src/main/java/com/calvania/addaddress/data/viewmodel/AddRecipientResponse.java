/*
 * Holds the outcome of adding a recipient: a success flag that is false until set, and the
 * resulting Recipient, which is null until set.
 */
package com.calvania.addaddress.data.viewmodel;

import com.calvania.common.BaseDataModel;

public class AddRecipientResponse extends BaseDataModel {
    private boolean success;
    private Recipient recipient;

    public void setRecipient(Recipient recipient) {
        this.recipient = recipient;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {

        return success;
    }

    public Recipient getRecipient() {
        return recipient;
    }
}

/*
 * Collects the ids chosen during checkout and turns them into the query string for a shipping
 * request; isValid checks that all three ids are non-empty before buildQueryString is used.
 */
package com.calvania.purchase.shipping.data.models.viewmodels;

import com.calvania.purchase.payment.data.viewmodel.ShippingInfoViewModel;

public class ShippingInfo extends ShippingInfoViewModel {

    private String submitTypeId;
    private String addressId;
    private String timeScopeId;
    private boolean sendInvoice;

    public void setSendInvoice(boolean sendInvoice) {
        this.sendInvoice = sendInvoice;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getTimeScopeId() {
        return timeScopeId;
    }

    public boolean isValid() {
        return submitTypeId != null && !submitTypeId.isEmpty()
                && addressId != null && !addressId.isEmpty()
                && timeScopeId != null && !timeScopeId.isEmpty();
    }

    public String buildQueryString() {
        // sendInvoice becomes "1" or "0"; the other flags in the query are fixed at 0.
        String invoiceString = this.sendInvoice ? "1" : "0";
        // A null timeScopeId is stored back as "0", so after this call isValid also sees a
        // non-empty time scope.
        if (this.timeScopeId == null) {
            this.timeScopeId = "0";
        }
        return String.format("?submitTypeId=%s&addressId=%s&timeScopeId=%s&wrappingPaperId=0&isGift=0&sendInvoice=%s&&isLegal=0&greetingCardId=0", submitTypeId, addressId, timeScopeId, invoiceString);
    }

    public void setSubmitTypeId(String submitTypeId) {
        this.submitTypeId = submitTypeId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setTimeScopeId(String timeScopeId) {
        this.timeScopeId = timeScopeId;
    }
}

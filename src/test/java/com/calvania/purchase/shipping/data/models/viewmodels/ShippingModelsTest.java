/*
 * Unit tests for two shipping view models: RecipientViewModel's address text and its Parcel round
 * trip, and ShippingInfo's validity check and query string. The recipient helper fixes province,
 * city, postal code and street and varies only the town, which decides whether the postal code
 * appears.
 */
package com.calvania.purchase.shipping.data.models.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShippingModelsTest {

    private RecipientViewModel recipient(String town) {
        RecipientViewModel recipient = new RecipientViewModel();
        recipient.setProvince("تهران");
        recipient.setCity("تهران");
        recipient.setPostalCode("1234567890");
        recipient.setAddress("خیابان آزادی");
        recipient.setTown(town);
        return recipient;
    }

    @Test
    public void formatAddressShowsThePostalCodeOnlyForANumericTown() {
        // Town "12" brings in the postal code; "-1", a text town and null all leave it out.
        assertEquals("تهران - تهران - 1234567890 - خیابان آزادی", recipient("12").formatAddress());
        assertEquals("تهران - تهران - خیابان آزادی", recipient("-1").formatAddress());
        assertEquals("تهران - تهران - خیابان آزادی", recipient("ونک").formatAddress());
        assertEquals("تهران - تهران - خیابان آزادی", recipient(null).formatAddress());
    }

    @Test
    public void aRecipientKeepsItsServerIdAndReferenceCodeThroughAParcel() {
        RecipientViewModel recipient = recipient("12");
        recipient.setServerId("41");
        recipient.setReferenceCode("R-7");
        // Writing leaves the position at the end, so it is reset to 0 before createFromParcel
        // reads.
        Parcel parcel = Parcel.obtain();
        recipient.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The restored copy must carry the server id, the reference code and the same address
        // text.
        RecipientViewModel restored = RecipientViewModel.CREATOR.createFromParcel(parcel);

        assertEquals("41", restored.getServerId());
        assertEquals("R-7", restored.getReferenceCode());
        assertEquals(recipient.formatAddress(), restored.formatAddress());
    }

    @Test
    public void shippingInfoIsValidOnlyWithAddressSubmitTypeAndTime() {
        ShippingInfo info = new ShippingInfo();
        info.setAddressId("7");
        info.setSubmitTypeId("2");
        // No time scope, and then an empty one, both keep the info invalid; only "5" makes it
        // valid.
        assertFalse(info.isValid());
        info.setTimeScopeId("");
        assertFalse(info.isValid());
        info.setTimeScopeId("5");
        assertTrue(info.isValid());
    }

    @Test
    public void buildQueryStringCarriesTheChoice() {
        ShippingInfo info = new ShippingInfo();
        info.setAddressId("7");
        info.setSubmitTypeId("2");
        info.setSendInvoice(true);

        // Unset time scope, wrapping paper and greeting card go out as 0, isGift as 0 and
        // sendInvoice true as 1, in a fixed key order.
        assertEquals("?submitTypeId=2&addressId=7&timeScopeId=0&wrappingPaperId=0&isGift=0&sendInvoice=1&&isLegal=0&greetingCardId=0",
                info.buildQueryString());
    }
}

/*
 * Tests the rules of several view models. ProductViewModel builds titles, image URL, prices,
 * labels and availability from a recommendation and keeps them through a Parcel. CartInfoViewModel
 * formats an item price, and StyleBoxViewModel decides when there is time left. The product helper
 * builds each product from a RecommendedItem whose attributes are fixed except the prices and
 * availability.
 */
package com.calvania.helper.analytics.emarsys.predict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.calvania.common.datamodels.viewmodel.ProductViewModel;
import com.calvania.purchase.payment.data.viewmodel.CartInfoViewModel;
import com.calvania.stylebox.data.viewmodel.Countdown;
import com.calvania.stylebox.data.viewmodel.StyleBoxViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewModelRulesTest {

    /**
     * available is optional: null leaves the attribute out, so the recommendation gives no
     * availability.
     */
    private ProductViewModel product(double price, double msrp, Boolean available) {
        RecommendedItem item = new RecommendedItem(new RecommendationResult("r1", "title", "type"));
        item.putAttribute("item", "p1");
        // The title has a trailing space and letter forms that differ from the expected secondary
        // title, which comes back trimmed and normalised.
        item.putAttribute("title", "پيراهن ك ");
        item.putAttribute("brand", "برند");
        item.putAttribute("zoom_image", "images/p1.png");
        item.putAttribute("price", price);
        item.putAttribute("msrp", msrp);
        if (available != null)
            item.putAttribute("available", available);
        return new ProductViewModel(item);
    }

    @Test
    public void productFromARecommendationTakesItsFieldsAndPricesTimesTen() {
        // A price of 1200.4 under an msrp of 1500 puts the product on sale. The expected
        // discounted value is 12000, so the fraction does not survive the scaling by ten. Labels
        // use Persian digits with thousands grouped.
        ProductViewModel product = product(1200.4, 1500, true);

        assertEquals("p1", product.getId());
        assertEquals("پیراهن ک", product.getSecondaryTitle());
        assertEquals("برند", product.getPrimaryTitle());
        // The thumbnail is the zoom_image path on the server address with a size parameter of 350.
        assertEquals("http://127.0.0.1:8765/images/p1.png?size=350", product.getThumbnailUrl());
        assertEquals(12000, product.getDiscountedPriceValue());
        assertTrue(product.getOnSale());
        assertEquals("۱۲,۰۰۰ تومان", product.getDiscountedPriceLabel());
        assertEquals("۱۵,۰۰۰ تومان", product.getPrimaryPriceLabel());
    }

    @Test
    public void productWithOneOnlyPriceIsNotOnSaleAndShowsNoPrimaryPrice() {
        ProductViewModel product = product(1500, 1500, true);

        assertFalse(product.getOnSale());
        // An msrp equal to the price gives a primary value of 0, the case in which cards show no
        // old price and no badge.
        assertEquals(0, product.getPrimaryPriceValue());
        assertEquals("", product.getPrimaryPriceLabel());
    }

    @Test
    public void availabilityDecidesThePriceLabel() {
        assertEquals(ProductViewModel.LABEL_NOT_EXIST, product(1500, 1500, false).getDiscountedPriceLabel());
        assertEquals("۱۵,۰۰۰ تومان", product(1500, 1500, true).getDiscountedPriceLabel());

        ProductViewModel comingSoon = product(1500, 1500, null);
        // With availability unset, the exit status decides the label.
        comingSoon.setExitStatus(ProductViewModel.PRODUCT_STATUS_COMING_STATUS);
        assertEquals(ProductViewModel.LABEL_COMMING_SOON, comingSoon.getDiscountedPriceLabel());
    }

    @Test
    public void aProductKeepsItsPricesAndAvailabilityThroughAParcel() {
        Parcel parcel = Parcel.obtain();
        product(1200.4, 1500, false).writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it is rewound before reading.
        parcel.setDataPosition(0);
        ProductViewModel restored = ProductViewModel.CREATOR.createFromParcel(parcel);

        assertEquals(12000, restored.getDiscountedPriceValue());
        assertEquals("۱۵,۰۰۰ تومان", restored.getPrimaryPriceLabel());
        assertEquals(ProductViewModel.LABEL_NOT_EXIST, restored.getDiscountedPriceLabel());
    }

    @Test
    public void cartInfoShowsAZeroItemPriceAsFree() {
        CartInfoViewModel cartInfo = new CartInfoViewModel();
        cartInfo.setItemPrice("0");
        // A zero price shows a fixed free label instead of a formatted amount.
        assertEquals("رایگان", cartInfo.getFormattedItemPrice());
        cartInfo.setItemPrice("25000");
        assertEquals("۲۵,۰۰۰ تومان", cartInfo.getFormattedItemPrice());
    }

    @Test
    public void styleBoxWithNoOrAnAllZeroCountdownHasNoTimeLeft() {
        StyleBoxViewModel styleBox = new StyleBoxViewModel();
        assertNull(styleBox.getTimeLeft());
        // A countdown of all zeros counts as no time left, like no countdown at all.
        styleBox.setTimeLeft(new Countdown(0, 0, 0));
        assertNull(styleBox.getTimeLeft());
        styleBox.setTimeLeft(new Countdown(0, 0, 5));
        assertNotNull(styleBox.getTimeLeft());
    }
}

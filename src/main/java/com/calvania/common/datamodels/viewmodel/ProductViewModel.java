/*
 * Display model for a product card, filled either through setters or from a recommendation item
 * whose attribute map convertItem translates into id, image URL, titles, prices and availability.
 * Prices from the map are rounded and then multiplied by ten. Once the whole map is read, unequal
 * list and discounted prices mark the product on sale, while equal prices zero the list price. The
 * label getters compute their text from the status and price values. The model round-trips through
 * a Parcel in a fixed field order.
 */
package com.calvania.common.datamodels.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvania.util.TextNormalizer;
import com.calvania.util.TimeFormatter;
import com.calvania.helper.analytics.emarsys.predict.RecommendedItem;
import com.calvania.view.images.BaseImageSizeEnum;
import com.calvania.view.images.ImageUrlBuilder;

import java.util.Map;

public class ProductViewModel implements Parcelable{

    /**
     * exitStatus takes the values 1, 2 and 3. getDiscountedPriceLabel returns the label constants
     * in place of a price for statuses 1 and 3.
     */
    public static final int PRODUCT_STATUS_EXIST = 2;
    public static final String LABEL_PRODUCTION_STOPPED = "\u062a\u0648\u0642\u0641 \u062a\u0648\u0644\u06cc\u062f";
    public static final int PRODUCT_STATUS_NOT_EXITS = 3;
    public static final String LABEL_NOT_EXIST = "\u0646\u0627\u0645\u0648\u062c\u0648\u062f";
    public static final int PRODUCT_STATUS_COMING_STATUS = 1;
    public static final String LABEL_COMMING_SOON = "\u0628\u0647 \u0632\u0648\u062f\u06cc";

    private String id;
    private String thumbnailUrl;
    private String primaryTitle;
    private String secondaryTitle;
    private String discountedPriceLabel;
    private long discountedPriceValue;
    private String primaryPriceLabel;
    private long primaryPriceValue;
    private boolean onSale = false;
    /**
     * Starts at 0, which matches no status constant, so a fresh model shows its formatted price
     * until a status is set.
     */
    private int exitStatus;
    private boolean hasGift;
    private RecommendedItem recommendedItem;

    public ProductViewModel(){}

    public ProductViewModel(RecommendedItem recommendedItem){
        this.recommendedItem = recommendedItem;
        convertItem(recommendedItem);
    }

    // Fills the fields from the recommendation's raw key/value map; unknown keys are ignored
    private void convertItem(RecommendedItem recommendedItem){
        Map<String,Object> attributes = recommendedItem.getAttributes();
        // Each key fills a different field, so the iteration order of the map does not change the
        // result.
        for (String key : attributes.keySet()){
            switch (key){
                case "item":
                    setId((String) attributes.get(key));
                    break;
                case "zoom_image":
                    // The image value is passed through ImageUrlBuilder with
                    // BaseImageSizeEnum.SIZE_350 instead of being stored as it arrives.
                    setThumbnailUrl(ImageUrlBuilder.build((String)attributes.get(key), BaseImageSizeEnum.SIZE_350));
                    break;
                case "title":
                    String secTitle = ((String) attributes.get(key));
                    // A null title leaves secondaryTitle unchanged instead of passing null to
                    // TextNormalizer. The brand below is handled the same way.
                    if(secTitle != null)
                        setSecondaryTitle(TextNormalizer.normalize(secTitle));
                    break;
                case "brand":
                    String brand = ((String) attributes.get(key));
                    if(brand != null)
                        setPrimaryTitle(TextNormalizer.normalize(brand));
                    break;
                case "price":
                    // The value must be a Double, because the cast unboxes it; null or another
                    // number type throws. Rounding comes before the multiply, so 12.6 rounds to 13
                    // and is stored as 130.
                    setDiscountedPriceValue(Math.round((double) attributes.get(key)) * 10);
                    break;
                case "msrp":
                    // The list price uses the same conversion, so 12.4 rounds to 12 and becomes
                    // 120.
                    setPrimaryPriceValue(Math.round((double) attributes.get(key)) * 10);
                    break;
                case "available":
                    // true sets status 2 and false sets status 3. A null value throws on unboxing,
                    // and a missing key leaves the status at 0.
                    if ((boolean) attributes.get(key))
                        setExitStatus(PRODUCT_STATUS_EXIST);
                    else
                        setExitStatus(PRODUCT_STATUS_NOT_EXITS);
                    break;
            }
        }
        // Runs once both prices are known. Price 9.0 and msrp 12.0 give 90 and 120, so the item is
        // marked on sale. Both at 9.0 give 90 and 90, so the list price is zeroed and
        // getPrimaryPriceLabel later returns an empty string.
        if (primaryPriceValue != discountedPriceValue)
            setOnSale(true);
        else
            primaryPriceValue = 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Any field added or moved must
     * change both methods together.
     */
    protected ProductViewModel(Parcel in) {
        this.id = in.readString();
        this.thumbnailUrl = in.readString();
        this.primaryTitle = in.readString();
        this.secondaryTitle = in.readString();
        this.primaryPriceLabel = in.readString();
        this.discountedPriceLabel = in.readString();
        this.discountedPriceValue = in.readLong();
        this.primaryPriceValue = in.readLong();
        this.exitStatus = in.readInt();
        // writeValue stored a boxed Boolean, so readValue returns a Boolean that the cast unboxes.
        this.onSale = (boolean)in.readValue(boolean.class.getClassLoader());
        this.hasGift = (boolean)in.readValue(boolean.class.getClassLoader());
    }

    public String getDiscountedPriceLabel() {
        // Statuses 1 and 3 return fixed labels. Status 2, the default 0 or any other value falls
        // through to the formatted price; for example, status 2 with 130 returns
        // TimeFormatter.formatPrice(130).
        switch (exitStatus){
            case PRODUCT_STATUS_COMING_STATUS :
                return LABEL_COMMING_SOON;
            case PRODUCT_STATUS_NOT_EXITS:
                return LABEL_NOT_EXIST;
        }

        return TimeFormatter.formatPrice(discountedPriceValue);
    }

    public void setDiscountedPriceLabel(String discountedPriceLabel) {
        this.discountedPriceLabel = discountedPriceLabel;
    }

    public long getDiscountedPriceValue() {
        return discountedPriceValue;
    }

    public void setDiscountedPriceValue(long discountedPriceValue) {
        this.discountedPriceValue = discountedPriceValue;
    }

    public boolean isHasGift() {
        return hasGift;
    }

    public void setHasGift(boolean hasGift) {
        this.hasGift = hasGift;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean getOnSale() {
        return onSale;
    }

    /**
     * The boxed parameter is unboxed into the primitive field, so passing null throws a
     * NullPointerException.
     */
    public void setOnSale(Boolean onSale) {
        this.onSale = onSale;
    }

    public String getPrimaryPriceLabel() {
        // A list price of zero or less gives an empty string; this is how convertItem's zeroing of
        // equal prices hides the list price.
        return primaryPriceValue > 0 ? TimeFormatter.formatPrice(primaryPriceValue) : "";
    }

    public void setPrimaryPriceLabel(String primaryPriceLabel) {
        this.primaryPriceLabel = primaryPriceLabel;
    }

    public long getPrimaryPriceValue() {
        return primaryPriceValue;
    }

    public void setPrimaryPriceValue(long primaryPriceValue) {
        this.primaryPriceValue = primaryPriceValue;
    }

    public String getPrimaryTitle() {
        return primaryTitle;
    }

    public void setPrimaryTitle(String primaryTitle) {
        this.primaryTitle = primaryTitle;
    }

    public String getSecondaryTitle() {
        return secondaryTitle;
    }

    public void setSecondaryTitle(String secondaryTitle) {
        this.secondaryTitle = secondaryTitle;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public int getExitStatus() {
        return exitStatus;
    }

    public void setExitStatus(int exitStatus) {
        this.exitStatus = exitStatus;
    }

    public RecommendedItem getRecommendedItem() {
        return recommendedItem;
    }

    public void setRecommendedItem(RecommendedItem recommendedItem) {
        this.recommendedItem = recommendedItem;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.thumbnailUrl);
        dest.writeString(this.primaryTitle);
        dest.writeString(this.secondaryTitle);
        dest.writeString(this.primaryPriceLabel);
        dest.writeString(this.discountedPriceLabel);
        dest.writeLong(this.discountedPriceValue);
        dest.writeLong(this.primaryPriceValue);
        dest.writeInt(this.exitStatus);
        dest.writeValue(this.onSale);
        dest.writeValue(this.hasGift);
    }

    public static final Parcelable.Creator<ProductViewModel> CREATOR = new Parcelable.Creator<ProductViewModel>() {
        @Override
        public ProductViewModel createFromParcel(Parcel source) {
            return new ProductViewModel(source);
        }

        @Override
        public ProductViewModel[] newArray(int size) {
            return new ProductViewModel[size];
        }
    };
}

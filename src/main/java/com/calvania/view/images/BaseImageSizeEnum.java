/*
 * A single image size, 350, whose number ImageUrlBuilder appends as the size query parameter.
 */
package com.calvania.view.images;

public enum BaseImageSizeEnum {

    SIZE_350(350);

    private final int size;

    BaseImageSizeEnum(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}

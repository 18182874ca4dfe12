/*
 * Fourth category level; it adds no state and only reports 4 from getLevel.
 */
package com.calvania.common.datamodels.viewmodel;

public class Level4CategoryViewModel extends CategoryViewModel {
    public Level4CategoryViewModel() {
    }

    @Override
    public int getLevel() {
        return 4;
    }
}

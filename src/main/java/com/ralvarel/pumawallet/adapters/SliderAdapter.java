/*
 * Keeps the slider's banner list; setData swaps the list reference, and getData hands out the list
 * itself, so callers can change it.
 */
package com.ralvarel.pumawallet.adapters;

import com.ralvarel.pumawallet.models.banners.Banner;

import java.util.ArrayList;

/**
 * Holds the banners that the slider shows.
 */
public class SliderAdapter {

    private ArrayList<Banner> data = new ArrayList<>();

    public ArrayList<Banner> getData() {
        return data;
    }

    public void setData(ArrayList<Banner> data) {
        this.data = data;
    }
}

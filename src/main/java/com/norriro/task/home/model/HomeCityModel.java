/*
 * Serializable holder for a city list response, with an array of hot entries and an array of
 * provinces, each reached through a plain getter and setter.
 */
package com.norriro.task.home.model;

import java.io.Serializable;

public class HomeCityModel implements Serializable {

    private static final long serialVersionUID = -8018181224510883979L;

    private HomeCityModelHot[] hot;
    private HomeCityModelProvinces[] provinces;

    public HomeCityModelHot[] getHot() {
        return hot;
    }

    public void setHot(HomeCityModelHot[] hot) {
        this.hot = hot;
    }

    public HomeCityModelProvinces[] getProvinces() {
        return provinces;
    }

    public void setProvinces(HomeCityModelProvinces[] provinces) {
        this.provinces = provinces;
    }
}

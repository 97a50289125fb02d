/*
 * Holds one province's name and its city array. HomeCityChangeActivity shows the name as a group
 * row and maps each child row position straight to an index in cities.
 */
package com.norriro.task.home.model;

import java.io.Serializable;

/**
 * 省份: its name and cities.
 */
public class HomeCityModelProvinces implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private HomeCityModelHot[] cities;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public HomeCityModelHot[] getCities() {
        return cities;
    }

    public void setCities(HomeCityModelHot[] cities) {
        this.cities = cities;
    }
}

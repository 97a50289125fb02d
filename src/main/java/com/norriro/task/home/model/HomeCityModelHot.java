/*
 * Holds one city's id and name. HomeCityChangeActivity uses it for hot cities and province cities
 * alike, showing the name and returning the id as city_id.
 */
package com.norriro.task.home.model;

import java.io.Serializable;

/**
 * 城市: id and name of one city.
 */
public class HomeCityModelHot implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

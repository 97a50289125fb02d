/*
 * Carries the two entry lists that a FilterView shows, as a serializable bean whose getters return
 * the stored lists themselves; both lists are null until set.
 */
package com.norriro.task.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * The entries of a FilterView: its sort list (tab 0) and its type list (tab 1).
 */
public class FilterData implements Serializable {

    private static final long serialVersionUID = 5180732405916438164L;
    /**
     * FilterView.showFilterLayout iterates these lists with no null check, so set both before a
     * tab opens.
     */
    private List<FilterEntity> sorts;
    private List<FilterEntity> filters;

    public List<FilterEntity> getSorts() {
        return sorts;
    }

    public void setSorts(List<FilterEntity> sorts) {
        this.sorts = sorts;
    }

    public List<FilterEntity> getFilters() {
        return filters;
    }

    public void setFilters(List<FilterEntity> filters) {
        this.filters = filters;
    }

    @Override
    public String toString() {
        return "FilterData{" + "sorts=" + sorts + ", filters=" + filters + '}';
    }
}

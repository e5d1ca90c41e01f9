package vn.lordevex.manage.viewmodels;

import java.util.List;

/**
 * A group of the left menu; a group without items is an entry itself.
 */
public class MenuLeftParentModel {
    private String name;
    private List<MenuLeftItemModel> items;

    public MenuLeftParentModel(String name, List<MenuLeftItemModel> items) {
        this.name = name;
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public List<MenuLeftItemModel> getItems() {
        return items;
    }
}

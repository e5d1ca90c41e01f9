/*
 * Holds the display name of one left-menu item inside a MenuLeftParentModel group.
 */
package vn.lordevex.manage.viewmodels;

public class MenuLeftItemModel {
    private String name;

    public MenuLeftItemModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

/*
 * Extends ResponeBase with a single ThemeDesc payload, read and written through datas.
 */
package net.selrozo.shop.model.entity;

public class ResponeThemeDesc extends ResponeBase {

    private ThemeDesc datas;

    public ThemeDesc getDatas() {
        return datas;
    }

    public void setDatas(ThemeDesc datas) {
        this.datas = datas;
    }
}

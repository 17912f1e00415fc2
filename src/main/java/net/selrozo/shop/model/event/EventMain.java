/*
 * Immutable event carrying one int index; in the tests, tapping the category button delivers index
 * 1.
 */
package net.selrozo.shop.model.event;

/**
 * 主页事件
 */
public class EventMain {

    public final int index;

    public EventMain(int index) {
        this.index = index;
    }
}

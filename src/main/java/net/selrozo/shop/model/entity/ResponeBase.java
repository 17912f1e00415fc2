/*
 * Gson fills code from the reply's "code" key, and callers compare it with 200.
 */
package net.selrozo.shop.model.entity;

/**
 * 接口返回基类，code 为 200 表示成功
 */
public class ResponeBase {

    private int code;

    public int getCode() {
        return code;
    }
}

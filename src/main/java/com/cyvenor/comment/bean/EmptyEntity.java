/*
 * Response with no payload beyond a toast text. toString prints toast together with code and msg
 * inherited from JsonEntity.
 */
package com.cyvenor.comment.bean;

import com.rallerel.imgo.entity.JsonEntity;

public class EmptyEntity extends JsonEntity {
    private static final long serialVersionUID = 6960092970207962248L;

    public String toast;

    @Override
    public String toString() {
        return "EmptyEntity{" +
                "toast='" + toast + '\'' +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}

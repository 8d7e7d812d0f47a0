/*
 * Response with no payload beyond a toast text; toString also prints the code and msg inherited
 * from JsonEntity.
 */
package com.elvitia.comment.bean;

import com.velrelor.entity.JsonEntity;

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

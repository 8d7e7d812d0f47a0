/*
 * Holds an image URL as a JSON entity.
 */
package com.elvitia.kaca;

import com.velrelor.entity.JsonEntity;

public class CutOutData extends JsonEntity {
    public String imgUrl;
}

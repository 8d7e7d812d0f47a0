/*
 * One message type paired with its status, as an element of the configuration list.
 */
package com.elvitia.mylibrary.model;

import com.velrelor.entity.JsonEntity;

public class MessageAllConfig extends JsonEntity {
    public int msgType;
    public int status;
}

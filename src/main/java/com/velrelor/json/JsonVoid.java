package com.velrelor.json;

/**
 * 说明：用于接口不需要解析返回数据
 */
public class JsonVoid implements JsonInterface {
}

package com.cyvenor.json;

/**
 * Result type of requests whose answer carries no data to parse.
 */
public class JsonVoid implements JsonInterface {
}

/*
 * Empty InfHomeBean subclass that adds no fields and only gives the entry a distinct type.
 */
package com.elvitia.basecore.model;

public class ItemPlanHotRank extends InfHomeBean {
}

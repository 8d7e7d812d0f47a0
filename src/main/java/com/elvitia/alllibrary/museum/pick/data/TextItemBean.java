/*
 * Adds nothing to MuseumItemBean and differs from it only by runtime class.
 */
package com.elvitia.alllibrary.museum.pick.data;

public class TextItemBean extends MuseumItemBean{}

/*
 * Describes one search tab by its display title and an int type from 0 to 3 for the all, antique,
 * video and image tabs; the pager adapter uses title as the page heading.
 */
package com.elvitia.search.model;

import com.velrelor.json.JsonInterface;

public class SearchTabEntity implements JsonInterface {

  public static final int TYPE_SEARCH_ALL = 0;// 搜索/全部
  public static final int TYPE_SEARCH_ANTIQUE = 1;// 搜索/古玩
  public static final int TYPE_SEARCH_VIDEO = 2;// 搜索/视频
  public static final int TYPE_SEARCH_IMAGE = 3;// 搜索/图片

  public String title;

  public int type;

  public SearchTabEntity(String title, int type) {
    this.title = title;
    this.type = type;
  }

}

/*
 * One page of feed search results with its paging data; the image and video view models read
 * hasNext to decide whether more pages follow.
 */
package com.elvitia.search.model;

import com.velrelor.json.JsonInterface;
import com.elvitia.basecore.ui.feed.ForumImgBean;

import java.util.List;

//搜索feed实体类
public class SearchFeedEntity implements JsonInterface {

  public int pageSize;

  public int page;

  public boolean hasNext;

  public List<ForumImgBean> contents;

}

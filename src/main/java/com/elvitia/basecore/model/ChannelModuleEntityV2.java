/*
 * Carries one page of module data: the page number, the page size, the ModuleDataBean list and
 * whether another page exists.
 */
package com.elvitia.basecore.model;

import com.velrelor.json.JsonInterface;

import java.util.List;

public class ChannelModuleEntityV2 implements JsonInterface {

    /**
     * 当前请求第几页
     *
     */
     public int page ;

    /**
     * 每一页最多有多少条数据
     *
     */
     public int pageSize ;

    /**
     * 本次获得的模块数据列表
     *
     */
     public List<ModuleDataBean> contents ;

    /**
     * 是否有下一页数据
     *
     */
     public boolean hasNext ;



}

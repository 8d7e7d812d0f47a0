/*
 * Holds one page of elf records together with its paging info. hasNext is a primitive, so it reads
 * false when unset, while page, pageSize and contents stay null. Callers must null-check contents
 * before they iterate over it.
 */
package com.velrelor.shanhai.game.model;

import com.velrelor.json.JsonInterface;

import java.util.List;

public class ElfBeanList implements JsonInterface {

	private List<ElfBean> contents;
	private boolean hasNext;
	private Integer page;
	private Integer pageSize;

	public List<ElfBean> getContents() {
		return contents;
	}

	public Integer getPage() {
		return page;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public boolean isHasNext() {
		return hasNext;
	}

	public void setContents(List<ElfBean> contents) {
		this.contents = contents;
	}

	public void setHasNext(boolean hasNext) {
		this.hasNext = hasNext;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
}

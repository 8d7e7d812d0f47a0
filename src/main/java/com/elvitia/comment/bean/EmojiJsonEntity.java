/*
 * Holds emoji strings grouped into five lists parsed from JSON.
 */
package com.elvitia.comment.bean;

import com.velrelor.json.JsonInterface;

import app.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class EmojiJsonEntity implements JsonInterface {

    private static final long serialVersionUID = -7779767305915525069L;

    public List<String> people; //表情
    public List<String> number;          //符号
    public List<String> flower;
    public List<String> vehicle;
    public List<String> bell;

    /**
     * Returns a new list holding only the people entries, or an empty list when people is null or
     * empty; the other four lists are never included.
     */
    public List<String> getData() {
        List<String> emojiList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(people)) {
            emojiList.addAll(people);
        }
        return emojiList;
    }
}

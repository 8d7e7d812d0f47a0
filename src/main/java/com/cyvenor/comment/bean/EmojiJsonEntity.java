/*
 * Holds emoji strings split into five lists; getData builds a fresh list from them.
 */
package com.cyvenor.comment.bean;

import com.cyvenor.json.JsonInterface;

import java.util.ArrayList;
import java.util.List;

import l.g.b.n.i_2;

public class EmojiJsonEntity implements JsonInterface {

    private static final long serialVersionUID = -7779767305915525069L;
    public List<String> people;
    public List<String> flower;
    public List<String> bell;
    public List<String> number;
    public List<String> vehicle;

    /**
     * Copies the people entries into a new ArrayList when i_2.a(people) is false, and returns an
     * empty list otherwise. The other four groups are not added.
     */
    public List<String> getData() {
        List<String> allData = new ArrayList<String>();
        if (!i_2.a(people)) {
            allData.addAll(people);
        }
        return allData;
    }
}

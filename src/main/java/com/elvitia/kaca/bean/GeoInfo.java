/*
 * Holds five location-name strings with getters, setters and a readable toString; no field is
 * validated or derived.
 */
package com.elvitia.kaca.bean;

import com.velrelor.entity.JsonEntity;

public class GeoInfo extends JsonEntity {

    private String city;
    private String county;
    private String nation;
    private String poi;
    private String province;

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getNation() {
        return nation;
    }

    public String getPoi() {
        return poi;
    }

    public String getProvince() {
        return province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * Unset fields print as null through string concatenation; for example, with only city "X" set
     * the result is GeoInfo{city='X', county='null', nation='null', poi='null', province='null'}.
     */
    @Override
    public String toString() {
        return "GeoInfo{" +
                "city='" + city + '\'' +
                ", county='" + county + '\'' +
                ", nation='" + nation + '\'' +
                ", poi='" + poi + '\'' +
                ", province='" + province + '\'' +
                '}';
    }
}

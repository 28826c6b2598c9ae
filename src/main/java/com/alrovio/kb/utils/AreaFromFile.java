/*
 * Loads a province, city and district tree from a GBK-encoded asset at construction and exposes it
 * as index-aligned lists of names and ids. Every getter walks the parsed tree afresh and skips the
 * last three top-level entries. As a result, position i in the province lists matches position i
 * in the outer city and district lists, and city j of a province matches district list j. Missing
 * children become empty lists rather than gaps, which keeps those positions aligned.
 */
package com.alrovio.kb.utils;

import android.content.Context;

import com.alrovio.kb.bean.Area;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class AreaFromFile {
    /**
     * Holds the concatenated file text, filled by readFile's loop and returned from it.
     */
    private StringBuilder builder;
    /**
     * The parsed tree that every getter reads; readFile sets it, then the constructor sets it
     * again.
     */
    private Area areas;
    private Context context;

    public AreaFromFile(Context context) {
        this.context = context;
        // readFile has already assigned areas, so this parses the same text a second time and
        // overwrites it.
        areas = JSONUtil.fromJson(readFile(), Area.class);
    }
    public ArrayList<String> getProvinceName() {
        ArrayList<String> provioncelist = new ArrayList<>();
        // The size()-3 bound drops the final three top-level entries. With 34 entries, indices 0
        // to 30 give 31 provinces; with three or fewer entries the loop never runs and the list is
        // empty.
        for (int i = 0; i < areas.getData().size()-3; i++) {
            provioncelist.add(areas.getData().get(i).getArea_name());
        }
        return provioncelist;
    }
    /**
     * Uses the same bound and order as getProvinceName, so each id sits at the index of its name.
     */
    public ArrayList<String> getProvinceId() {
        ArrayList<String> provioncelist = new ArrayList<>();
        for (int i = 0; i < areas.getData().size()-3; i++) {
            provioncelist.add(areas.getData().get(i).getArea_id());
        }
        return provioncelist;
    }

    public ArrayList<ArrayList<String>> getCityName() {
        ArrayList<ArrayList<String>> citys = new ArrayList<ArrayList<String>>();
        ArrayList<String> city = new ArrayList<String>();
        for (int i = 0; i < areas.getData().size()-3; i++) {
            city = new ArrayList<String>();
            // A province without children still adds an empty list, so citys.get(i) always belongs
            // to province i.
            if (areas.getData().get(i).getChild() != null) {
                for (int j = 0; j < areas.getData().get(i).getChild().size(); j++) {
                    city.add(areas.getData().get(i).getChild().get(j).getArea_name());
                }
            }
            citys.add(city);
        }
        return citys;
    }
    /**
     * Mirrors getCityName with area ids in place of names, giving identical nesting and positions.
     */
    public ArrayList<ArrayList<String>> getCityId() {
        ArrayList<ArrayList<String>> citys = new ArrayList<ArrayList<String>>();
        ArrayList<String> city = new ArrayList<String>();
        for (int i = 0; i < areas.getData().size()-3; i++) {
            city = new ArrayList<String>();
            if (areas.getData().get(i).getChild() != null) {
                for (int j = 0; j < areas.getData().get(i).getChild().size(); j++) {
                    city.add(areas.getData().get(i).getChild().get(j).getArea_id());
                }
            }
            citys.add(city);
        }
        return citys;
    }
    /**
     * Builds one list per province, holding one list of district names per city.
     * getDistrictName().get(i).get(j) lists the districts of getCityName().get(i).get(j).
     */
    public ArrayList<ArrayList<ArrayList<String>>> getDistrictName() {
        ArrayList<ArrayList<ArrayList<String>>> countyss = new ArrayList<ArrayList<ArrayList<String>>>();
        ArrayList<ArrayList<String>> countrys = new ArrayList<ArrayList<String>>();
        ArrayList<String> country = new ArrayList<String>();
        for (int i = 0; i < areas.getData().size()-3; i++) {
            countrys = new ArrayList<ArrayList<String>>();
            if (areas.getData().get(i).getChild() != null) {
                for (int j = 0; j < areas.getData().get(i).getChild().size(); j++) {
                    country = new ArrayList<String>();
                    // A city without children adds an empty list, keeping district positions
                    // aligned with cities.
                    if (areas.getData().get(i).getChild().get(j).getChild() != null) {
                        for (int k = 0; k < areas.getData().get(i).getChild().get(j).getChild().size(); k++) {
                            country.add(areas.getData().get(i).getChild().get(j).getChild().get(k).getArea_name());
                        }
                    }
                    countrys.add(country);
                }
            }
            countyss.add(countrys);
        }
        return countyss;
    }
    /**
     * Uses the same traversal as getDistrictName but collects area ids instead of names.
     */
    public ArrayList<ArrayList<ArrayList<String>>> getDistrictId() {
        ArrayList<ArrayList<ArrayList<String>>> countyss = new ArrayList<ArrayList<ArrayList<String>>>();
        ArrayList<ArrayList<String>> countrys = new ArrayList<ArrayList<String>>();
        ArrayList<String> country = new ArrayList<String>();
        for (int i = 0; i < areas.getData().size()-3; i++) {
            countrys = new ArrayList<ArrayList<String>>();
            if (areas.getData().get(i).getChild() != null) {
                for (int j = 0; j < areas.getData().get(i).getChild().size(); j++) {
                    country = new ArrayList<String>();
                    if (areas.getData().get(i).getChild().get(j).getChild() != null) {
                        for (int k = 0; k < areas.getData().get(i).getChild().get(j).getChild().size(); k++) {
                            country.add(areas.getData().get(i).getChild().get(j).getChild().get(k).getArea_id());
                        }
                    }
                    countrys.add(country);
                }
            }
            countyss.add(countrys);
        }
        return countyss;
    }

    public String readFile() {
        try {
            // The asset is decoded as GBK; reading it with another charset would garble non-ASCII
            // names before JSON parsing.
            InputStreamReader isr = new InputStreamReader(context
                    .getAssets().open("Area.txt"), "gbk");
            BufferedReader br = new BufferedReader(isr);
            builder = new StringBuilder();
            String line = null;
            // Lines are appended without separators, which JSON tolerates because line breaks only
            // ever appear as whitespace between tokens.
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
            br.close();
            isr.close();
            areas = JSONUtil.fromJson(builder.toString(), Area.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }
}

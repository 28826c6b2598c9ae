package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;
import java.util.Map;

/**
 * Event posted on the default EventBus by list rows and pickers, the payload of a tapped push
 * notification, and the reply of the member certification request (err, info and url). flag names
 * what happened and position is the row it happened in; the other fields are set only by the
 * constructors that take them or by the JSON.
 */
public class FlagBean extends BaseBean {

    private String url;
    private String flag;
    private int position;
    private String content;
    private String a;
    private String urls;
    private String id;
    private Map<Integer, List<Integer>> map;
    private List<Integer> data;
    private String policyId;

    public FlagBean() {
    }

    /**
     * A row event, e.g. ("delete", 3).
     */
    public FlagBean(String flag, int position) {
        this.flag = flag;
        this.position = position;
    }

    /**
     * Text typed into a row: the flag names the edited box, content is its new text.
     */
    public FlagBean(String flag, String content, int position, String a) {
        this.flag = flag;
        this.content = content;
        this.position = position;
        this.a = a;
    }

    /**
     * A row action on a record with an id, e.g. ("plan_open", planId, 2); the action goes into urls.
     */
    public FlagBean(String urls, String id, int position) {
        this.urls = urls;
        this.id = id;
        this.position = position;
    }

    /**
     * Selected children per group: key is the group index, value the selected child indexes.
     */
    public FlagBean(Map<Integer, List<Integer>> map, String flag) {
        this.map = map;
        this.flag = flag;
    }

    /**
     * The selected tag ids of one group.
     */
    public FlagBean(List<Integer> data) {
        this.data = data;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getUrls() {
        return urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Map<Integer, List<Integer>> getMap() {
        return map;
    }

    public void setMap(Map<Integer, List<Integer>> map) {
        this.map = map;
    }

    public List<Integer> getData() {
        return data;
    }

    public void setData(List<Integer> data) {
        this.data = data;
    }

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }
}

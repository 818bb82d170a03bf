/*
 * Gson node of the service category tree; Child nests further nodes of the same type, so the tree
 * can be walked recursively.
 */
package com.fenrorex.slsw.entity.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 服务类别树的一个节点，子类别在 child 里。
 */
public class OriginService {
    @SerializedName("ServiceId")
    private String serviceId;
    @SerializedName("ServiceName")
    private String serviceName;
    /**
     * Public and also exposed by getChild; it is null for a node whose reply omits the Child key.
     */
    @SerializedName("Child")
    public List<OriginService> child;
    /**
     * Local choice state, not part of the reply: 1 means selected.
     */
    private int selected;

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public List<OriginService> getChild() {
        return child;
    }

    /**
     * Any value other than 1, including the default 0, reads as not selected.
     */
    public boolean isSelected() {
        return selected == 1;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}

/*
 * Base for JSON models: carries a message detail and renders the whole object as JSON through Gson
 * in toString.
 */
package net.talretra.framework.rx.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseModel implements Serializable {
    /**
     * Gson reads sub_msg or the alternate msg, and writes sub_msg.
     */
    @SerializedName(value = "sub_msg",alternate = "msg")
    String msgDetail;

    public String getMsgDetail() {
        return this.msgDetail;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

}

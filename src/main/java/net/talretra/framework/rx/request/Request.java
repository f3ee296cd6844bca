/*
 * Wraps a BaseModel so that Gson writes it under the key "object", next to the inherited sub_msg
 * field, which Gson omits while it is null.
 */
package net.talretra.framework.rx.request;

import com.google.gson.annotations.SerializedName;

import net.talretra.framework.rx.model.BaseModel;

public final class Request extends BaseModel {
    @SerializedName("object")
    private BaseModel data;

    public Request(BaseModel data) {
        this.data = data;
    }

    public BaseModel getData() {
        return this.data;
    }

}

package com.rensarix.com.retrofit;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.rensarix.com.bean.respoonse.MyHttpResponse;
import com.rensarix.com.util.LogUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Gson deserializer for the MyHttpResponse envelope. It decodes "data" into the generic payload
 * and copies the status and paging fields.
 */
public class MyHttpResponseDeserializer<M> implements JsonDeserializer<MyHttpResponse<M>> {
    @Override
    public MyHttpResponse<M> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        MyHttpResponse<M> myHttpResponse = new MyHttpResponse<>();
        // A null or JSON-null body gives null, not an empty envelope; so does a non-object body.
        if (json == null || json.isJsonNull()) myHttpResponse = null;
        else {
            if (json.isJsonObject()) {
                JsonObject jsonObjects = json.getAsJsonObject();
                // Without a "data" key, data stays unset, but the fields below are still read.
                if (jsonObjects.has("data")) {
                    JsonElement jsonObject = jsonObjects.get("data");
                    try {
                        if (jsonObject.isJsonArray()) {
                            LogUtil.e("MyHttpResponseDeserializer", "是jsonArray--");
                            // The payload type is typeOfT's first type argument:
                            // MyHttpResponse<List<OrderBean>> gives List<OrderBean>. A raw typeOfT
                            // fails the cast and lands in the catch below.
                            M result = context.deserialize(jsonObject, ((ParameterizedType) typeOfT).getActualTypeArguments()[0]);
                            myHttpResponse.setData(result);
                        } else if (jsonObject.isJsonPrimitive()) {
                            M result = context.deserialize(jsonObject, ((ParameterizedType) typeOfT).getActualTypeArguments()[0]);
                            myHttpResponse.setData(result);
                        } else if (jsonObject.isJsonObject() && !typeOfT.toString().startsWith("java.util.List")) {
                            M result = context.deserialize(jsonObject, ((ParameterizedType) typeOfT).getActualTypeArguments()[0]);
                            myHttpResponse.setData(result);
                        } else {
                            myHttpResponse.setData(null);
                        }

                    } catch (Exception e) {
                        // A payload failure is swallowed; the caller still gets code and message,
                        // with data null.
                        e.printStackTrace();
                        myHttpResponse.setData(null);
                    }
                }
                myHttpResponse.setCode(getAsInt(jsonObjects, "httpCode"));
                myHttpResponse.setCurrent(getAsInt(jsonObjects, "current"));
                myHttpResponse.setSize(getAsInt(jsonObjects, "size"));
                myHttpResponse.setTotal(getAsInt(jsonObjects, "total"));
                myHttpResponse.setPages(getAsInt(jsonObjects, "pages"));
                myHttpResponse.setTimestamp(getVal(jsonObjects.get("timestamp")));
                myHttpResponse.setMessage(getVal(jsonObjects.get("msg")));
            } else {
                myHttpResponse = null;
            }
        }
        return myHttpResponse;
    }

    private int getAsInt(JsonObject obj, String value) {
        // An absent key or a JSON null gives 0.
        return obj.has(value) && !obj.get(value).isJsonNull() ? obj.get(value).getAsInt() : 0;
    }

    private String getVal(JsonElement temp) {
        // An absent key or a JSON null gives "".
        return temp == null || temp.isJsonNull() ? "" : temp.getAsString();
    }
}

/*
 * Gson deserializer that turns the server's JSON envelope into a MyHttpResponse. The data member
 * is decoded with the type argument of the requested MyHttpResponse type, and the remaining
 * members fill code, paging, timestamp and message. A JSON null or a non-object body yields null
 * instead of a response.
 */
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

public class MyHttpResponseDeserializer<M> implements JsonDeserializer<MyHttpResponse<M>> {
    @Override
    public MyHttpResponse<M> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        MyHttpResponse<M> myHttpResponse = new MyHttpResponse<>();
        if (json == null || json.isJsonNull()) myHttpResponse = null;
        else {
            if (json.isJsonObject()) {
                JsonObject jsonObject = json.getAsJsonObject();
                if (jsonObject.has("data")) {
                    JsonElement dataElement = jsonObject.get("data");
                    try {
                        // Each branch decodes with the first type argument of typeOfT, so for
                        // MyHttpResponse<List<OrderBean>> and data [{...}, {...}] the context
                        // builds a List<OrderBean>; a JSON null data matches no branch and leaves
                        // data null.
                        if (dataElement.isJsonArray()) {
                            LogUtil.e("MyHttpResponseDeserializer", "是jsonArray--");
                            M result = context.deserialize(dataElement, ((ParameterizedType) typeOfT).getActualTypeArguments()[0]);
                            myHttpResponse.setData(result);
                        } else if (dataElement.isJsonPrimitive()) {
                            M result = context.deserialize(dataElement, ((ParameterizedType) typeOfT).getActualTypeArguments()[0]);
                            myHttpResponse.setData(result);
                        } else if (dataElement.isJsonObject() && !typeOfT.toString().startsWith("java.util.List")) {
                            M result = context.deserialize(dataElement, ((ParameterizedType) typeOfT).getActualTypeArguments()[0]);
                            myHttpResponse.setData(result);
                        } else {
                            myHttpResponse.setData(null);
                        }

                    } catch (Exception e) {
                        // Any decoding failure, including a typeOfT that is not parameterized, is
                        // printed and swallowed, so the envelope fields below are still read.
                        e.printStackTrace();
                        myHttpResponse.setData(null);
                    }
                }
                // The status code is read from httpCode, not code, and each numeric field here
                // falls back to 0 when it is absent or null.
                myHttpResponse.setCode(getAsInt(jsonObject, "httpCode"));
                myHttpResponse.setCurrent(getAsInt(jsonObject, "current"));
                myHttpResponse.setSize(getAsInt(jsonObject, "size"));
                myHttpResponse.setTotal(getAsInt(jsonObject, "total"));
                myHttpResponse.setPages(getAsInt(jsonObject, "pages"));
                myHttpResponse.setTimestamp(getVal(jsonObject.get("timestamp")));
                myHttpResponse.setMessage(getVal(jsonObject.get("msg")));
            } else {
                myHttpResponse = null;
            }
        }
        return myHttpResponse;
    }

    /**
     * A non-numeric value makes getAsInt throw, and because these calls sit outside the try block,
     * the whole deserialize fails.
     */
    private int getAsInt(JsonObject obj, String key) {
        // An absent key or a JSON null gives 0.
        return obj.has(key) && !obj.get(key).isJsonNull() ? obj.get(key).getAsInt() : 0;
    }

    private String getVal(JsonElement element) {
        // An absent key or a JSON null gives "".
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }
}

package lib;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseJson {
    private static JSONObject currentJson;

    public ParseJson() {
    }

    /**
     * Returns null, not an empty list, when the text is not a valid JSON array. An empty array
     * gives an empty list.
     */
    public static <T> List<T> getArrayJson(String resourceString, Class<?> cls) {
        ArrayList list = new ArrayList();
        Object ret = new Object();

        try {
            JSONArray jsonArray = new JSONArray(resourceString);

            for(int i = 0; i < jsonArray.length(); ++i) {
                currentJson = (JSONObject)jsonArray.get(i);
                Gson gson = new Gson();
                ret = gson.fromJson(currentJson.toString(), cls);
                // Unchecked: elements are instances of cls, whatever T the caller assigns them to.
                list.add(ret);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            list = null;
        }

        return list;
    }

    public static <T> T getSingleJson(String resourceString, Class<?> cls) {
        Gson gson = new Gson();
        return (T)gson.fromJson(resourceString, cls);
    }

    /**
     * Reads key as an int. Returns null when the text is not a JSON object or the key is missing
     * or not convertible to int.
     */
    public static Object getSingleKey(String resourceString, String key) {
        Object returnValue = null;

        try {
            JSONObject jsonObject = new JSONObject(resourceString);
            returnValue = Integer.valueOf(jsonObject.getInt(key));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return returnValue;
    }
}

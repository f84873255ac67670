/*
 * Stand-in for the outside library cn.velsaro.tool, which can't be had here: only the members this
 * project calls, handing the work on to Jackson.
 */
package cn.velsaro.tool.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

public class JsonUtils {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static ObjectNode createObjectNode() {
        return MAPPER.createObjectNode();
    }

    public static <T> T parse(String json, Class<T> type) {
        try {
            return MAPPER.readValue(json, type);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String toJson(Object object) {
        try {
            return MAPPER.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}

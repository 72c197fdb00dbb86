package annotation;

import java.util.LinkedHashMap;

import results.ResultWrapper;

public final class ResultHolder {
    public final Object value;

    public ResultHolder(ResultWrapper wrapper) {
        // value is either the given wrapper or, from the other constructor, a new empty
        // LinkedHashMap.
        this.value = wrapper;
    }

    public ResultHolder() {
        this.value = new LinkedHashMap<>();
    }
}

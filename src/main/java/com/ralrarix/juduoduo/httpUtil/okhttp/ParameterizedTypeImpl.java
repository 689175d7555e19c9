package com.ralrarix.juduoduo.httpUtil.okhttp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * 运行时拼出泛型类型（如 BaseBean&lt;X&gt;），供 Gson 解析
 */
public class ParameterizedTypeImpl implements ParameterizedType {

    private final Class<?> raw;
    private final Type[] args;

    public ParameterizedTypeImpl(Class<?> raw, Type[] args) {
        this.raw = raw;
        this.args = args != null ? args : new Type[0];
    }

    @Override
    public Type[] getActualTypeArguments() {
        return args.clone();
    }

    @Override
    public Type getRawType() {
        return raw;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ParameterizedType)) {
            return false;
        }
        ParameterizedType that = (ParameterizedType) o;
        return raw.equals(that.getRawType()) && that.getOwnerType() == null
                && Arrays.equals(args, that.getActualTypeArguments());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(args) ^ raw.hashCode();
    }
}

package com.obraren.tool.network.core;

import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.AppUtils2;
import com.obraren.tool.utils.GenericIndex;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 解析返回数据的具体类型
 */
public abstract class ResponseTypeResolver implements ApiClient {

    /**
     * 获取返回数据中泛型的具体类型
     */
    protected <T> ParameterizedType resolveType(IResponse<T> response) {
        Type paramType = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{Object.class});
        Type[] types = response.getClass().getGenericInterfaces();
        // Only the first implemented interface is inspected, and only if the callback's class
        // declares it with a type argument; for example, an anonymous IResponse of User yields
        // ResponseBean of User, while a raw implementation keeps ResponseBean of Object.
        if (types.length > 0 && types[0] instanceof ParameterizedType) {
            ParameterizedType parameterType = (ParameterizedType) types[0];
            Type dataType = parameterType.getActualTypeArguments()[0];
            paramType = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{dataType});
        }
        return (ParameterizedType) paramType;
    }

    protected <T> ParameterizedType resolveListType(IResponse<T> response) {
        final Type[] genericInterfaces = response.getClass().getGenericInterfaces();
        Type paramType;
        // The check is made on the runtime class of the returned array. The element class comes
        // from resolveGenericType with positions (0,0) and (1,0) and is wrapped as a List of that
        // class, giving ResponseBean of List of element.
        if (genericInterfaces.getClass().isAssignableFrom(ParameterizedType[].class)) {
            ArrayList<GenericIndex> positions = new ArrayList<>();
            positions.add(new GenericIndex(0, 0));
            positions.add(new GenericIndex(1, 0));
            Class<?> clazz = AppUtils2.resolveGenericType(response, 0, positions);
            final ParameterizedTypeImpl type = new ParameterizedTypeImpl(List.class, new Class[]{clazz});
            paramType = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{type});
        } else {
            paramType = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{Object.class});
        }
        return (ParameterizedType) paramType;
    }
}

/*
 * Exercises ResponseTypeResolver's type lookup without any network. Resolver only stubs request,
 * so resolveType and resolveListType come straight from the base class. Each test builds a
 * callback, asks for the type to parse with, passes it to fastjson's JSON.parseObject and inspects
 * the data field of the resulting ResponseBean. A callback typed with MemberInfo yields
 * MemberInfo, one typed with a list of MemberInfo yields a list of them, and a raw callback leaves
 * data as a fastjson JSONObject.
 */
package com.obraren.tool.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.obraren.tool.network.response.IResponse;

import callshow.common.function.iap.bean.MemberInfo;

import java.util.List;

import org.junit.Test;

import unnamed.RequestBean;

/** Answers are parsed into the type the caller's IResponse names (as VolleyRequester does). */
public class ResponseTypeResolverTest {

    /**
     * request ignores its arguments and returns this; it exists only to make the class concrete.
     */
    private static class Resolver extends ResponseTypeResolver {
        @Override
        public <T> ApiClient request(RequestBean bean, IResponse<T> response) {
            return this;
        }
    }

    private abstract static class Ignore<T> implements IResponse<T> {
        @Override
        public void onSuccess(T data) {
        }

        @Override
        public void onFailure(String code, String msg) {
        }
    }

    @SuppressWarnings("rawtypes")
    private static class RawResponse implements IResponse {
        @Override
        public void onSuccess(Object data) {
        }

        @Override
        public void onFailure(String code, String msg) {
        }
    }

    @Test
    public void objectAnswerIsParsedToTheCallersType() {
        // The anonymous class records IResponse<MemberInfo> as its generic interface, which is
        // where the type argument can be read at runtime.
        IResponse<MemberInfo> response = new IResponse<MemberInfo>() {
            @Override
            public void onSuccess(MemberInfo data) {
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        };
        ResponseBean<?> bean = JSON.parseObject("{\"data\":{\"isMember\":true}}", new Resolver().resolveType(response));
        assertTrue(bean.data instanceof MemberInfo);
        assertEquals(Boolean.TRUE, ((MemberInfo) bean.data).getIsMember());
    }

    @Test
    public void listAnswerIsParsedToAListOfTheCallersElementType() {
        IResponse<List<MemberInfo>> response = new IResponse<List<MemberInfo>>() {
            @Override
            public void onSuccess(List<MemberInfo> data) {
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        };
        // The array has two entries, and the second one, {}, still becomes a MemberInfo with no
        // fields set.
        ResponseBean<?> bean = JSON.parseObject("{\"data\":[{\"isMember\":false},{}]}",
                new Resolver().resolveListType(response));
        List<?> list = (List<?>) bean.data;
        assertEquals(2, list.size());
        assertTrue(list.get(0) instanceof MemberInfo);
        assertEquals(Boolean.FALSE, ((MemberInfo) list.get(0)).getIsMember());
    }

    @Test
    public void rawCallbackGetsTheAnswerUntyped() {
        // With no type argument to read, data parses to fastjson's generic JSONObject and is read
        // by key: "a" gives 1.
        ResponseBean<?> bean = JSON.parseObject("{\"data\":{\"a\":1}}", new Resolver().resolveType(new RawResponse()));
        assertEquals(1, ((com.alibaba.fastjson.JSONObject) bean.data).getIntValue("a"));
    }
}
